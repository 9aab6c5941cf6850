package com.peltevik.gallery.album;

/**
 * A source of media objects: makes the object for each path under its prefix.
 */
public abstract class MediaSetBase {
    private final String mPrefix;

    protected MediaSetBase(String prefix) {
        mPrefix = prefix;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public abstract MediaObject createObject(Path2 path);

    public void pause() {
    }

    public void resume() {
    }

    public Path2 getParent(Path2 path) {
        return null;
    }
}
