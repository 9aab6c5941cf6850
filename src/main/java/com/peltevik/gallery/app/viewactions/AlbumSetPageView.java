package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.GLView;

/**
 * The folder page's drawn layer: the folder grid between the top bar and the bottom bar.
 */
class AlbumSetPageView extends GLView {
    final AlbumSetPage page;

    AlbumSetPageView(AlbumSetPage page) {
        this.page = page;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ActionBarController actionBar = ActionBarController.getInstance(page.pageContext.activity);
        int slotTop = actionBar.getTopHeight() + page.toolbarStyle.paddingTop;
        page.slotView.layout(0, slotTop, right - left, bottom - top - page.toolbarStyle.paddingBottom);
    }
}
