package com.peltevik.gallery.ui;

/**
 * Told when a finger goes down on a view.
 */
public interface TouchListener {
    void onTouchDown();
}
