/*
 * The root GL view of the filter page. It places the control panel and slot view below the action
 * bar and draws its children under a translate and scale transform taken from the page's mX, mY
 * and scale.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.GalleryLog;
import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.util.DensityUtils;

class FilterPageView extends GLView {
    private final float[] matrix = new float[16];
    final AlbumSetFilterPage page;

    FilterPageView(AlbumSetFilterPage paramAlbumSetPageFilter) {
        this.page = paramAlbumSetPageFilter;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        int actionbarHeight;
        this.page.panelController.onLayoutChanged();
        // The bottom margin is the measured action bar top height plus 20 dp. For example, with a
        // layout 1920 px tall, a measured height of 150 and 60 px for 20 dp, the slot view ends at
        // 1710.
        actionbarHeight = ActionBarController.getInstance(
                this.page.pageContext.activity).measureTopHeight()
                + DensityUtils.dpToPixel(20);
        int slotViewTop = this.page.actionBar.getTopHeight()
                + this.page.toolbarStyle.paddingTop;
        int slotViewBottom = bottom - top - actionbarHeight;
        int right2 = right - left;
        if (page.controlPanelVisible) {
            this.page.controlPanel.layout(left,
                    slotViewTop,
                    right, bottom);
        } else {
            // With no visible control panel, any highlight in the slot presenter is cleared.
            this.page.slotPresenter.setHighlightItem(null);
        }
        GalleryLog.i("multipickfilterpage slotviewbottom",
                String.valueOf(slotViewBottom));

        this.page.slotView.layout(0, slotViewTop, right2, slotViewBottom);
    }

    @Override
    protected void render(GLCanvas paramCanvas) {
        // save and restore bracket the matrix change so it does not outlive this view's render.
        paramCanvas.save(2);
        DensityUtils.setTranslateScale(this.matrix, getWidth() / 2 + this.page.mX,
                getHeight() / 2 + this.page.mY, this.page.scale);
        paramCanvas.multiplyMatrix(this.matrix, 0);
        super.render(paramCanvas);
        paramCanvas.restore();
    }

}
