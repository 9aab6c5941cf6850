package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.SlotHit;
import com.peltevik.gallery.ui.SlotListener;

/**
 * Forwards slot gestures to the page. onSingleTapUp hands the page the slot index and hit.
 */
class PageEventForwarder extends SlotListener {
    final AlbumSetPage page;

    PageEventForwarder(AlbumSetPage page) {
        this.page = page;
    }

    @Override
    public void onDown(int index) {
        this.page.onDown(index);
    }

    @Override
    public void onUp(boolean longpress) {
        this.page.onUp(longpress);
    }

    @Override
    public void onSingleTapUp(int kind, int slotIndex, SlotHit slotHit) {
        this.page.onSingleTapUp(slotIndex, slotHit);
    }

    @Override
    public void onLongTap(int paramInt) {
        this.page.onLongTap(paramInt);
    }
}
