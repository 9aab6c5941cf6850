package com.peltevik.gallery.album;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.peltevik.gallery.app.GalleryApp;

/**
 * Watches a content uri for its set: marks the set dirty and tells it when the content changes.
 * It starts dirty, so the set loads once.
 */
public class ContentChangeObserver extends ContentObserver {
    private final MediaSet owner;
    private boolean dirty = true;

    public ContentChangeObserver(MediaSet owner, Uri uri, GalleryApp app) {
        super(new Handler(Looper.getMainLooper()));
        this.owner = owner;
        app.getContentResolver().registerContentObserver(uri, true, this);
    }

    /** Whether the content changed since the last call. */
    public synchronized boolean isDirty() {
        boolean wasDirty = dirty;
        dirty = false;
        return wasDirty;
    }

    @Override
    public void onChange(boolean selfChange) {
        synchronized (this) {
            dirty = true;
        }
        owner.notifyContentChanged();
    }
}
