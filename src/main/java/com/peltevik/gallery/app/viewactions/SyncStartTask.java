/*
 * Runnable that, when sync is enabled, stores the shared FolderScanner on the gallery and, unless
 * a scanner is already active, calls acquire and then start on it. With sync disabled it does
 * nothing.
 */
package com.peltevik.gallery.app.viewactions;

import com.welrevia.sync.FolderScanner;

class SyncStartTask implements Runnable {
	final Gallery gallery;

	SyncStartTask(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		if (this.gallery.isSyncEnabled()) {
			this.gallery.folderScanner = FolderScanner.getInstance(this.gallery
					.getApplicationContext());
			FolderScanner scanner = this.gallery.folderScanner;
			if (!FolderScanner.isActive()) {
				this.gallery.folderScanner.acquire();
				this.gallery.folderScanner.start();
			}
		}
	}
}
