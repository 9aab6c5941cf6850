/*
 * Base of each gallery object: binds itself to its path and carries a data version, which
 * subclasses draw from one shared counter.
 */
package com.peltevik.gallery.album;

/**
 * Something the gallery shows, found by its path. Each path holds the one object made for it.
 */
public abstract class MediaObject {
    private static long sVersionSerial = 0;

    protected final Path2 mPath;
    public long mDataVersion;

    public MediaObject(Path2 path, long version) {
        // Registers before the fields are set, so the path already holds this object while
        // subclass constructors run.
        path.setObject(this);
        mPath = path;
        mDataVersion = version;
    }

    /**
     * Locked so concurrent callers get distinct, rising numbers from 1.
     */
    public static synchronized long nextVersionNumber() {
        return ++sVersionSerial;
    }

    public Path2 getPath() {
        return mPath;
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public String getFilePath() {
        return null;
    }

    public int getSupportedOperations() {
        return 0;
    }

    public void delete() {
        throw new UnsupportedOperationException();
    }

    public MediaDetails getDetails() {
        return new MediaDetails();
    }
}
