package com.peltevik.gallery.album;

/**
 * Told when a media set that was asked to sync is up to date: result 0 done, 2 failed.
 */
public interface SyncListener {
    void onSyncDone(MediaSet mediaSet, int result);
}
