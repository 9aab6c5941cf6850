/*
 * Starts the shared FolderScanner only when the Gallery activity reports sync enabled and no scan
 * is active, calling acquire before start.
 */
package com.peltevik.gallery.app.viewactions;

import com.welrevia.sync.FolderScanner;

class SyncStartRunnable implements Runnable {
    final AlbumSetPage page;

    SyncStartRunnable(AlbumSetPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Gallery tempGalleryActivity = (Gallery) this.page.pageContext.activity;
        if (tempGalleryActivity.isSyncEnabled()) {
            final FolderScanner scanner = FolderScanner.getInstance(page.pageContext.getAndroidContext());
            if (!FolderScanner.isActive()) {
                scanner.acquire();
                scanner.start();
            }
        }
    }
}
