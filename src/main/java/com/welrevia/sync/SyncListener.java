package com.welrevia.sync;

/**
 * Callbacks for sync progress and for changes of Synchronizer.SyncState.
 */
public interface SyncListener {

    void onProgress(int progress, int max, String thumbnail, String filePath);

    void onStateChanged(Synchronizer.SyncState newState);
}
