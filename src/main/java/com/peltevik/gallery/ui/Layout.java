package com.peltevik.gallery.ui;

import android.graphics.Rect;

import com.peltevik.gallery.app.DataHost;

/**
 * Places a slot view's slots: their size and bounds, the content length, and the slots that the
 * scroll position shows.
 */
public interface Layout {
    void setSize(int width, int height);

    void setScrollPosition(int position);

    int getScrollPosition();

    int getVisibleStart();

    int getVisibleEnd();

    SlotHit findSlotAt(float x, float y);

    int getMaxScroll();

    int getHeight();

    int getSpacing();

    int getSlotWidth();

    int getSlotHeight();

    int getContentLength();

    void setLayoutSpec(LayoutSpec spec);

    void setDataHost(DataHost host);

    boolean setSlotCount(int count, boolean relayout);

    int getSlotCount();

    Rect getSlotBounds(int index, Rect rect);

    boolean isLoadingItem(long id);

    void setListener(LayoutListener listener);

    void reset();
}
