package com.peltevik.gallery.album;

/**
 * A video of the gallery.
 */
public abstract class VideoItem extends MediaItem {
    public VideoItem(Path2 path) {
        super(path);
    }
}
