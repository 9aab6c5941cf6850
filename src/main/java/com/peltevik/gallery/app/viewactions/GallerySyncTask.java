/*
 * Runnable that loads sync states from the sync file store. It uses the static Gallery.isSyncing
 * flag to skip the load while another run has the flag set.
 */
package com.peltevik.gallery.app.viewactions;

import com.welrevia.sync.SyncFileStore;

class GallerySyncTask implements Runnable {
	final Gallery gallery;

	GallerySyncTask(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		if (!Gallery.isSyncing) {
			Gallery.isSyncing = true;
			SyncFileStore.getInstance(this.gallery).loadSyncStates();
			Gallery.isSyncing = false;
		}
	}
}
