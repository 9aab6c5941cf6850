package com.peltevik.gallery.album;

/**
 * Takes the items of a set one by one.
 */
public interface ItemListener {
    void onItem(int index, MediaItem item);
}
