package com.peltevik.gallery.app;

/**
 * Told when a loader's list changes size or one of its entries changes.
 */
public interface DataListener {
    void onSizeChanged(int size);

    void onContentChanged(int index);
}
