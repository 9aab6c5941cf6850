/*
 * Callback through which the bottom-bar button handlers report a click, passing the clicked view
 * and a fixed id.
 */
package com.peltevik.gallery.ui.imp;

import android.view.View;

public interface ButtonClickListener {

    void onButtonClicked(View view, int id);
}
