/*
 * Ties an AlbumSetFilterPage's loader to its load bit 1 and loading indicator, and queues a count
 * and button refresh when loading ends.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.app.LoadingListener;

class FilterPageLoadStateListener implements LoadingListener {
    final AlbumSetFilterPage page;

    FilterPageLoadStateListener(AlbumSetFilterPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onLoadingStarted() {
        page.setLoadFlag(1);
        page.slotView.startLoading();
    }

    @Override
    public void onLoadingFinished(boolean localBoolean1) {
        page.slotView.stopLoading();
        page.mHandler.post(new RefreshPageRunnable(this));
        // Bit 1 is cleared right after the refresh is queued; the queued refresh runs later on the
        // page handler.
        page.clearLoadFlag(1);

    }

}
