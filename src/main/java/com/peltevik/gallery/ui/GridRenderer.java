/*
 * Lays slots out as a square grid. relayout derives the column count and the slot side from the
 * spec and width. setScrollPosition turns a scroll offset into the half-open range of slot indices
 * whose rows meet the view, and tells the listener only when that range moves. Bounds, hit tests
 * and content length all use the same step of slot side plus gap, with one gap before the first
 * row and column. setSize, setLayoutSpec and setSlotCount with relayout each recompute the slot
 * side and then the visible range.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.graphics.Rect;

import com.peltevik.gallery.app.DataHost;

/**
 * A grid of square slots: the spec's portrait columns across the width, rows down the content.
 */
public class GridRenderer implements Layout {
    private LayoutSpec spec = new LayoutSpec();
    private LayoutListener listener;
    private int width;
    private int height;
    private int slotCount;
    private int columns = 1;
    private int slotSize;
    private int scrollPosition;
    private int visibleStart;
    private int visibleEnd;

    public GridRenderer(Context context) {
    }

    private void relayout() {
        columns = Math.max(1, spec.columnsPort);
        // A fixed slotWidth wins; otherwise the width minus one gap per column plus one is split
        // evenly, e.g. width 1080, 3 columns, gap 10 gives (1080 - 40) / 3 = 346, never below 1.
        slotSize = spec.slotWidth > 0 ? spec.slotWidth : Math.max(1, (width - (columns + 1) * spec.slotGap) / columns);
        if (listener != null) {
            listener.onSlotSizeChanged(slotSize, slotSize);
        }
        // Re-applies the current scroll so the visible range follows the new slot side and column
        // count.
        setScrollPosition(scrollPosition);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        relayout();
    }

    @Override
    public void setScrollPosition(int position) {
        scrollPosition = position;
        int row = slotSize + spec.slotGap;
        // Whole rows from the one containing the top edge to the one past the bottom edge, e.g.
        // step 356, height 1920, position 700: start 1*3 = 3, end (2620/356 + 1)*3 = 24, capped at
        // slotCount.
        int start = Math.max(0, position / row) * columns;
        int end = Math.min(slotCount, ((position + height) / row + 1) * columns);
        if (start != visibleStart || end != visibleEnd) {
            visibleStart = start;
            // When slotCount is below start, end is raised to start so the range is empty rather
            // than reversed.
            visibleEnd = Math.max(start, end);
            if (listener != null) {
                listener.onVisibleRangeChanged(visibleStart, visibleEnd);
            }
        }
    }

    @Override
    public int getScrollPosition() {
        return scrollPosition;
    }

    @Override
    public int getVisibleStart() {
        return visibleStart;
    }

    @Override
    public int getVisibleEnd() {
        return visibleEnd;
    }

    @Override
    public SlotHit findSlotAt(float x, float y) {
        SlotHit hit = new SlotHit();
        int step = slotSize + spec.slotGap;
        // Column and row come from the offset past the leading gap divided by the step; for x =
        // 400, gap 10, step 356, column is 1 with remainder 34.
        int column = (int) ((x - spec.slotGap) / step);
        int row = (int) ((y - spec.slotGap) / step);
        hit.slot = row * columns + column;
        hit.position = hit.slot;
        // exact is false for points in a gap, before the first gap, past the last column or past
        // the last slot; slot is filled in regardless, so callers must check exact.
        hit.exact = x >= spec.slotGap && y >= spec.slotGap && column < columns && hit.slot < slotCount
                && (x - spec.slotGap) % step < slotSize && (y - spec.slotGap) % step < slotSize;
        return hit;
    }

    @Override
    public int getMaxScroll() {
        return Math.max(0, getContentLength() - height);
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getSpacing() {
        return spec.slotGap;
    }

    @Override
    public int getSlotWidth() {
        return slotSize;
    }

    @Override
    public int getSlotHeight() {
        return slotSize;
    }

    @Override
    public int getContentLength() {
        // Ceiling division counts partly filled rows, e.g. 10 slots in 3 columns make 4 rows,
        // 4*356 + 10 = 1434.
        int rows = (slotCount + columns - 1) / columns;
        return rows * (slotSize + spec.slotGap) + spec.slotGap;
    }

    @Override
    public void setLayoutSpec(LayoutSpec spec) {
        this.spec = spec;
        relayout();
    }

    @Override
    public void setDataHost(DataHost host) {
    }

    @Override
    public boolean setSlotCount(int count, boolean relayout) {
        // The result says whether the count differed, even when no relayout is asked for.
        boolean changed = count != slotCount;
        slotCount = count;
        if (relayout) {
            relayout();
        }
        return changed;
    }

    @Override
    public int getSlotCount() {
        return slotCount;
    }

    @Override
    public Rect getSlotBounds(int index, Rect rect) {
        // Content coordinates from index % columns and index / columns; the scroll offset is not
        // applied. The caller's rect is filled and returned.
        int x = spec.slotGap + (index % columns) * (slotSize + spec.slotGap);
        int y = spec.slotGap + (index / columns) * (slotSize + spec.slotGap);
        rect.set(x, y, x + slotSize, y + slotSize);
        return rect;
    }

    @Override
    public boolean isLoadingItem(long id) {
        return false;
    }

    @Override
    public void setListener(LayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        // The listener is not told of this reset.
        scrollPosition = 0;
        visibleStart = visibleEnd = 0;
    }
}
