/*
 * Applies a sync result to an AlbumSetPage while the render thread is locked. Result 0 marks the
 * album set loaded, bit 2 is cleared for any result, and result 2 logs a warning if the page is
 * resumed. The finally block releases the lock even when clearLoadFlag throws.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.ui.ActivityBase;

class LoadAlbumSetRunnable implements Runnable {
    final AlbumSetPage page;
    final int 
            result;

    LoadAlbumSetRunnable(AlbumSetPage tempAlbumSetPage, int paramInt) {
        this.page = tempAlbumSetPage;
        this.result = paramInt;
    }

    @Override
    public void run() {
        ActivityBase tempActivityState = this.page.pageContext.getActivityBase();
        tempActivityState.lockRenderThread();
        try {
            if (result == 0) {
                this.page.albumSetLoaded = true;
            }
            this.page.clearLoadFlag(2);
            if (result == 2 && this.page.isResumed) {
                GalleryLog.w("AlbumSetPage", "failed to load album set");
            }
        } finally {
            tempActivityState.unlockRenderThread();
        }
    }
}
