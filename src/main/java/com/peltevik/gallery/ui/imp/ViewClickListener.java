package com.peltevik.gallery.ui.imp;

import android.view.View;

/** Told which item of a menu view was clicked. */
public interface ViewClickListener {
    void onViewClicked(View view, int id);
}
