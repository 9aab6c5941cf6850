package com.peltevik.gallery.ui;

/**
 * Told when the shown slots or the slot size change.
 */
public interface LayoutListener {
    void onVisibleRangeChanged(int visibleStart, int visibleEnd);

    void onSlotSizeChanged(int width, int height);
}
