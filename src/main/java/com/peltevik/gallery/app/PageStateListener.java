package com.peltevik.gallery.app;

import com.peltevik.gallery.album.Path2;

/** Told by the photo view when its page changes state or moves to another item. */
public interface PageStateListener {
    void onStateChange(int newState, Path2 path);

    void onAdvance(boolean forward);

    void onScreenReady();

    void onDataLoaded();
}
