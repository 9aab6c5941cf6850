package com.peltevik.gallery.ui.imp;

/**
 * Told when the album-set window's size or shown content changes.
 */
public interface AlbumSetListener {
    void onSizeChanged(int size);

    void onContentChanged();
}
