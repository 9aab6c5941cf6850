/*
 * The filter page's handling of a sync result, run on the UI thread under the render-thread lock.
 * Result 0 sets albumSetLoaded so onResume stops requesting syncs, bit 2 is cleared for any
 * result, and result 2 logs a warning while the page is resumed.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.ui.ActivityBase;

class SyncDoneRunnable implements Runnable {
    final AlbumSetFilterPage page;
    final int result;

    SyncDoneRunnable(AlbumSetFilterPage page, int result) {
        super();
        this.page = page;
        this.result = result;
    }

    @Override
    public void run() {
        ActivityBase tempActivityState = page.pageContext.getActivityBase();
        tempActivityState.lockRenderThread();
        try {
            if (result == 0) {
                page.albumSetLoaded = true;
            }
            page.clearLoadFlag(2);
            if (result == 2 && page.isResumed) {
                GalleryLog.w("AlbumSetPageFilter",
                        "failed to load album set");
            }
        } finally {
            tempActivityState.unlockRenderThread();
        }
    }
}
