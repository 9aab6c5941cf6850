/*
 * Loads sync states from the sync file store with Gallery.isSyncing set for the duration, so a run
 * that starts while the flag is set skips the load.
 */
package com.peltevik.gallery.app.viewactions;

import com.welrevia.sync.SyncFileStore;

class SyncRunnable implements Runnable {
    final ControlPanel host;

    SyncRunnable(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!Gallery.isSyncing) {
            Gallery.isSyncing = true;
            SyncFileStore.getInstance(host.pageContext.getAndroidContext())
                    .loadSyncStates();
            Gallery.isSyncing = false;
        }
    }
}
