package com.peltevik.gallery.ui;

import com.peltevik.gallery.album.Path2;

/**
 * Told of the selection: its state (1 left, 2 entered, 3 count changed), each item that changes, and
 * taps on the select-all bar.
 */
public interface SelectionListener {
    void onStateChanged(int state);

    void onSelectionChange(Path2 path, boolean selected);

    default void onClick(GLView view) {
    }
}
