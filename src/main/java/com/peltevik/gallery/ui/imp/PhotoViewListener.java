package com.peltevik.gallery.ui.imp;

/** Told of the photo view's touches and scrolling. */
public interface PhotoViewListener {
    void onTouchDown();

    void onScrolled(int offset);

    void onDragStart();

    void onScrollStateChanged(int scrollState);

    void onSettled(boolean state);
}
