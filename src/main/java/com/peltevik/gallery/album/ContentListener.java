package com.peltevik.gallery.album;

/**
 * Told when the content of a media set that it listens to changes.
 */
public interface ContentListener {
    void notifyContentChanged();
}
