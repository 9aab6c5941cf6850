package com.peltevik.gallery.album;

/**
 * A photo or video of the gallery.
 */
public abstract class MediaItem extends MediaObject {
    public MediaItem(Path2 path) {
        super(path);
    }
}
