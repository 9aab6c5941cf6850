package com.peltevik.gallery.album;

/**
 * Something the gallery shows, found by its path.
 */
public abstract class MediaObject {
    protected final Path2 mPath;

    public MediaObject(Path2 path) {
        mPath = path;
    }

    public Path2 getPath() {
        return mPath;
    }

    public abstract String getFilePath();
}
