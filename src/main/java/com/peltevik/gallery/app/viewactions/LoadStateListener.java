/*
 * Keeps an AlbumSetPage's load bit 1 and loading indicator in step with its loader.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.app.LoadingListener;

class LoadStateListener implements LoadingListener {
    final AlbumSetPage page;

    LoadStateListener(AlbumSetPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onLoadingStarted() {
        page.setLoadFlag(1);
        page.slotView.startLoading();
    }

    @Override
    public void onLoadingFinished(boolean paramBoolean) {
        page.slotView.stopLoading();
        page.clearLoadFlag(1);
        // When loading ends with no items, the page also leaves selection mode, as there is
        // nothing left to select.
        if (page.albumSetData.size() == 0 && page.selection.inSelectionMode())
            page.selection.leaveSelectionMode();
    }
}
