package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.SlotHit;
import com.peltevik.gallery.ui.SlotListener;

/**
 * Forwards down, up and single tap (with the slot index) to the filter page. Long taps are
 * ignored here.
 */
class PageStateForwarder extends SlotListener {
    final AlbumSetFilterPage page;

    PageStateForwarder(AlbumSetFilterPage page) {
        super();
        this.page = page;
    }

    @Override
    public void onDown(int paramInt) {
        this.page.onDown(paramInt);
    }

    @Override
    public void onUp(boolean paramBoolean) {
        this.page.onUp(paramBoolean);
    }

    @Override
    public void onSingleTapUp(int paramInt1, int paramInt2, SlotHit paramSlotHit) {
        this.page.onSingleTapUp(paramInt2, paramSlotHit);
    }

    @Override
    public void onLongTap(int paramInt) {
    }
}
