/*
 * Callback that receives a clicked view and an integer action id.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

public interface ActionListener {
    void onAction(View view, int id);
}
