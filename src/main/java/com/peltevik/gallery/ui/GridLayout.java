/*
 * Lays out media items as a grid grouped by sub set, with a header band before each set, and maps
 * between slot indices and content coordinates. setSize and setSlotCount run updateLayout, which
 * derives the slot size from the layout spec, calls computeLayout for the column count and content
 * length, then calls updateScroll to report the visible index range to the listener. getSlotRect
 * turns an index into a rectangle, and findSlot turns a point back into an index; both walk the
 * data host's sub sets in order with the same stacking rules. setLayoutSpec must be called before
 * setSize.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.DataHost;
import com.peltevik.gallery.util.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class GridLayout implements Layout {
    private LayoutListener listener;

    private int slotCount;
    private DataHost dataHost;

    private Map cache = new HashMap();
    /**
     * Offset along the scrolling axis in content pixels; findSlotAt adds it to the touch y, and
     * updateScroll probes from it.
     */
    private int scrollPosition;
    private int mWidth, mHeight;
    private int slotWidth, slotHeight, spacing;
    /**
     * Each is spacing minus borderWidth: trailingOffset shifts content down in vertical mode and
     * leadingOffset shifts it right in wide mode, while the other stays 0.
     */
    private int leadingOffset, trailingOffset;
    private int contentLength;
    private int visibleStart, visibleEnd;
    private int columns;
    private boolean needsRefresh = true;
    private LayoutSpec layoutSpec;

    private int edgePadding = DensityUtils.dpToPixel(2);
    private int borderWidth = DensityUtils.dpToPixel(1);
    /**
     * Height of every sub set header band, shared by getSlotRect and findSlot so that hit testing
     * matches placement.
     */
    private int minSlotSize = DensityUtils.dpToPixel(41);

    private Context mContext;
    private int mLength; // intrinsic width of the icon, used for the near-edge test

    public GridLayout(Context context) {
        // The drawable is loaded only to read its intrinsic width into mLength and is not kept.
        mContext = context;
        Drawable drawable = mContext.getResources().getDrawable(2130838014);
        mLength = drawable.getIntrinsicWidth();
    }

    // Each sub set takes one index for its header, followed by one index per item.
    private Rect getSlotRect(int index) {
        Rect rect;
        int i = 0;
        // With no data host, no slots or a zero dimension, an empty rect is returned; this also
        // covers index -1 when slotCount is 0.
        if (dataHost == null || (slotCount * mWidth * mHeight) == 0) {
            rect = new Rect(0, 0, 0, 0);
            return rect;
        }
        MediaSet mediaSet = dataHost.getMediaSet();
        if (mediaSet == null) {
            rect = new Rect(0, 0, 0, 0);
            return rect;
        }
        int minHeight = minSlotSize;
        int currentWidth = mWidth;
        int subCount = mediaSet.getSubMediaSetCount();
        Object result = null;
        int j = 0;
        int imageCount = 0;
        // j is the current header's index, and imageCount grows by each passed set's row count
        // plus one, so imageCount - i is the number of item rows above set i. An index past every
        // set leaves an empty rect.
        while (i < subCount && result == null) {
            MediaSet currentSubSet = mediaSet.getSubMediaSet(i);
            if (currentSubSet == null) {
                i += 1;
                continue;
            }
            int j2 = currentSubSet.getItemCount();
            // Header top is trailingOffset + (item rows above) × (slotHeight + spacing) + i ×
            // (minSlotSize + spacing), and the header spans to the content width.
            if (index == j) {
                int offX = edgePadding + leadingOffset;
                int offY = trailingOffset;
                int l = (2 * layoutSpec.slotGap) / 2;
                int m = offX + l;
                int row = imageCount - i;
                int n = row * (slotHeight + spacing);
                int temp = offY + n;
                int top = temp + (spacing + minHeight) * i;
                int bottom = top + minHeight;
                result = new Rect(m, top, currentWidth, bottom);
            } else if (j < index && index <= j + j2) {
                int itemIndex = index - j - 1;
                int j3;
                int rowInSet;
                if (layoutSpec.wide) {
                    j3 = itemIndex / columns;
                    rowInSet = itemIndex - j3 * columns;
                } else {
                    rowInSet = itemIndex / columns;
                    j3 = itemIndex - columns * rowInSet;
                }
                int rowOffset = rowInSet;
                int column = j3;
                int row = rowOffset + 2;
                int left = edgePadding + leadingOffset;
                int i4 = layoutSpec.slotGap * 2;
                int paddedLeft = left + i4 / 2;
                int columnOffset = column * (slotWidth + spacing);
                int slotLeft = paddedLeft + columnOffset;
                // This reduces to (item rows above + rowInSet) × (slotHeight + spacing) + (i + 1)
                // × (minSlotSize + spacing), counting the set's own header. Example: with 3
                // columns, index 5 in set 0 gives itemIndex 4, so row 1 and column 1.
                int rowTemp = imageCount + row - 1;
                int i7 = i + 1;
                int i6 = rowTemp - i7;
                int thirdTemp = trailingOffset;
                int i8 = i6 * (slotHeight + spacing);
                int n4 = thirdTemp + i8;
                int top = n4 + (i + 1) * (minHeight + spacing);
                int slotBottom = top + slotHeight;
                result = new Rect(slotLeft, top, slotLeft
                        + slotWidth, slotBottom);
            } else {
                // The index lies past this set. With 3 columns and 5 items, (5 - 1) / 3 = 1, so
                // imageCount rises by 3 and j by 6.
                int row;
                int cut = j2 - 1;
                if (layoutSpec.wide) {
                    row = cut - (cut / columns) * columns;
                } else {
                    row = cut / columns;
                    int columnIndex = cut - columns * row;
                }
                int ss = imageCount + row + 2;
                int aa = ss;
                j += 1 + j2;
                imageCount = aa;
                i += 1;
            }
        }
        if (result == null) {
            result = new Rect(0, 0, 0, 0);
        }
        return ((Rect) result);
    }

    private void computeLayout(int majorLength, int minorLength, int majorSlotSize,
                               int minorSlotSize, int[] padding) {
        // Fits as many slots across the minor axis as will go, with gaps between them, and never
        // fewer than one. Example: minor 1000, spacing 10, slot 240 gives 1010 / 250 = 4.
        this.columns = ((minorLength + this.spacing) / (minorSlotSize + this.spacing));
        if (this.columns == 0)
            this.columns = 1;
        // padding[0] centres the filled columns: 1000 - (960 + 30) leaves 10, so 5 on each side.
        int i = Math.min(this.columns, this.slotCount);
        int j = minorSlotSize * i;
        int k = (i - 1) * this.spacing;
        int m = (minorLength - (j + k)) / 2;
        padding[0] = m;
        // Ceiling division, so 10 slots in 4 columns take 3 rows; with a data host, the last
        // slot's bottom edge replaces this estimate and includes the headers.
        int n = (this.columns + this.slotCount - 1) / this.columns;
        int i1 = majorSlotSize * n;
        int i2 = (n - 1) * this.spacing;
        this.contentLength = (i1 + i2);
        if (this.dataHost != null)
            this.contentLength = getSlotRect(this.slotCount - 1).bottom;
        int i3 = majorLength - this.contentLength;
        int i4 = i3 / 2;
        int i5 = Math.max(0, i4);
        padding[1] = i5;
    }

    private void updateLayout() {
        int i = this.mContext.getResources().getConfiguration().orientation;
        // A spec slotWidth of -1 means the size is derived from the orientation's column count;
        // otherwise the fixed size is used with zero spacing.
        if (this.layoutSpec.slotWidth != -1) {
            this.slotWidth = this.layoutSpec.slotWidth;
            this.slotHeight = this.layoutSpec.slotHeight;
            this.spacing = 0;
        } else {
            int k;
            int j;
            this.spacing = this.layoutSpec.slotGap;
            if (i == Configuration.ORIENTATION_LANDSCAPE) {
                k = this.layoutSpec.columnsLand;
            } else {
                k = this.layoutSpec.columnsPort;
            }
            // Splits the width among the columns after removing the gaps: width 1056, 4 columns
            // and gap 8 give (1056 - 24) / 4 = 258 square, then the orientation's maximum height
            // caps it when positive.
            j = k;
            k = -1 + j;
            k *= this.spacing;
            int m = this.mWidth - k;
            this.slotWidth = Math.max(1, m / j);
            this.slotHeight = this.slotWidth;
            int n = (i == Configuration.ORIENTATION_LANDSCAPE) ? 0 : 1;
            if (n != 0) {
                int i2 = this.layoutSpec.maxSlotHeightPort;
                if ((i2 > 0) && (this.slotHeight > this.layoutSpec.maxSlotHeightPort))
                    this.slotHeight = this.layoutSpec.maxSlotHeightPort;
            } else {
                int maxLand = this.layoutSpec.maxSlotHeightLand;
                if ((maxLand > 0) && (this.slotHeight > this.layoutSpec.maxSlotHeightLand))
                    this.slotHeight = this.layoutSpec.maxSlotHeightLand;
            }
        }
        if (this.listener != null)
            this.listener.onSlotSizeChanged(this.slotWidth, this.slotHeight);
        int[] padding = new int[2];
        // Wide mode scrolls horizontally, so width becomes the major axis.
        if (this.layoutSpec.wide) {
            computeLayout(this.mWidth, this.mHeight, this.slotWidth,
                    this.slotHeight, padding);
            this.trailingOffset = 0;
            this.leadingOffset = (this.spacing - this.borderWidth);
        } else {
            computeLayout(this.mHeight, this.mWidth, this.slotHeight,
                    this.slotWidth, padding);
            this.trailingOffset = (this.spacing - this.borderWidth);
            this.leadingOffset = 0;
        }
        updateScroll();
    }

    @Override
    public void setSize(int width, int height) {
        // Example: width 1080, gap 8 and edge padding 4 give mWidth 1080 - 16 - 8 = 1056.
        reset();
        mWidth = width - (int) (layoutSpec.slotGap * 2.0f) - 2 * edgePadding;
        mHeight = height;
        updateLayout();
    }

    private void updateScroll() {
        int startSlotIndex = 0;
        int endSlotIndex = 0;
        int scroll = scrollPosition;
        // Starts one column's worth before the slot at the scroll offset and spans four columns'
        // worth, capped at slotCount.
        if (layoutSpec.wide) {
            SlotHit hit1 = findSlot(0, scroll, true);
            hit1.position -= columns;
            if (hit1.position < 0)
                hit1.position = 0;
            startSlotIndex = Math.max(0, hit1.position);
            endSlotIndex = Math.min(slotCount, startSlotIndex + 4
                    * columns);
        } else {
            // Probes the top edge and a point one row past the bottom so a partly shown row
            // counts; the range is capped at 20 slots and at slotCount.
            SlotHit hit1 = findSlot(0, scroll, true);
            if (hit1.position < 0)
                hit1.position = 0;
            startSlotIndex = Math.max(0, hit1.position);
            SlotHit hit2 = findSlot(0, scroll + mHeight + slotHeight
                    + spacing - 1, true);
            if ((hit2.position < 0) && (startSlotIndex > 0))
                hit2.position = slotCount;
            hit2.position = Math.min(startSlotIndex + 20, hit2.position);
            endSlotIndex = Math.min(slotCount, hit2.position);
        }
        setVisibleRange(startSlotIndex, endSlotIndex);
    }

    /**
     * Walks header bands and item rows as getSlotRect stacks them, putting the header-or-item
     * index in position and the sub set in slot. With clamp, points below the content give
     * slotCount and points past a set's last item snap to it; without clamp, these give -1. slot
     * stays -1 unless a set is hit.
     */
    public SlotHit findSlot(int x, int y, boolean clamp) {
        SlotHit slotHit = new SlotHit();
        slotHit.slot = -1;
        MediaSet mediaSet = dataHost.getMediaSet();
        if (mediaSet == null) {
            return slotHit;
        }
        // l is the current section's top in content pixels and m is its header index.
        int l = 0;
        int m = 0;
        int i = minSlotSize;
        int j = this.spacing;
        int k = mediaSet.getSubMediaSetCount();
        int n = 0;
        while (n < k) {
            MediaSet currentSubSet = mediaSet.getSubMediaSet(n);
            if (currentSubSet == null) {
                // A null sub set is skipped and takes no index or space.
                n += 1;
                continue;
            }
            int subImgCount = currentSubSet.getItemCount();

            int row;
            int i1 = subImgCount - 1;
            if (this.layoutSpec.wide) {
                row = i1 - (i1 / this.columns * this.columns);
            } else {
                row = i1 / this.columns;
                int columnIndex = i1 - this.columns * row;
            }
            row++;
            int i2 = l + (row * (this.slotHeight + j) + i + j);
            int i3 = m + (subImgCount + 1);
            if (y <= l + (i + j)) {
                slotHit.position = m;
                slotHit.slot = n;
                slotHit.exact = true;
                return slotHit;
            }
            if (l + (i + j) < y && y <= i2) {
                // The column comes from x alone and is capped at the last column, while the row
                // counts from the end of the header band. Example: slotWidth 200, spacing 10, x
                // 450 gives column 2.
                int i5 = Math.min(this.columns - 1, x / (this.slotWidth + j));
                int i6 = (y - l - (i + j)) / (this.slotHeight + j);
                int i7 = i5 + this.columns * i6;
                if (clamp)
                    i7 = Math.min(subImgCount - 1, i7);
                else {
                    if (i7 >= subImgCount)
                        break;
                }
                slotHit.position = (m + i7 + 1);
                slotHit.slot = n;
                slotHit.exact = false;
                slotHit.nearEdge = false;
                // Marks a point within mLength + 20 pixels of both the slot's top edge and its
                // column's right edge.
                if ((y - l - (i + j) - i6 * (this.slotHeight + j) < mLength + 20)
                        && ((i5 + 1) * (this.slotWidth + j) - x < mLength + 20))
                    slotHit.nearEdge = true;
                return slotHit;
            }
            n += 1;
            m = i3;
            l = i2;
        }
        if (clamp) {
            slotHit.position = this.slotCount;
            slotHit.exact = false;
        } else {
            slotHit.position = -1;
        }
        return slotHit;
    }

    @Override
    public void setScrollPosition(int position) {
        if (scrollPosition != position) {
            this.scrollPosition = position;
            this.updateScroll();
        }
    }

    public void setVisibleRange(int start, int end) {
        // An empty or inverted range is stored as 0..0, and the listener hears only requests that
        // differ from the stored pair.
        if ((start != this.visibleStart) || (end != this.visibleEnd)) {
            if (start < end) {
                this.visibleStart = start;
                this.visibleEnd = end;
            } else {
                this.visibleEnd = 0;
                this.visibleStart = 0;
            }
            if (this.listener != null)
                this.listener.onVisibleRangeChanged(this.visibleStart, this.visibleEnd);
        }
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
        // Unclamped, so points outside any slot report position -1.
        return findSlot((int) x, (int) y + this.scrollPosition, false);
    }

    @Override
    public int getMaxScroll() {
        int max = layoutSpec.wide ? contentLength - mWidth : contentLength
                - mHeight;
        return max <= 0 ? 0 : max;
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public int getSpacing() {
        return spacing;
    }

    @Override
    public int getScrollPosition() {
        return scrollPosition;
    }

    @Override
    public int getSlotWidth() {
        return slotWidth;
    }

    @Override
    public int getSlotHeight() {
        return slotHeight;
    }

    @Override
    public int getContentLength() {
        return contentLength;
    }

    @Override
    public void setLayoutSpec(LayoutSpec layoutSpec) {
        this.layoutSpec = layoutSpec;
    }

    @Override
    public void setDataHost(DataHost hosts) {
        this.dataHost = hosts;
        if (this.dataHost != null) {
            // With no slots this is the empty rect's bottom, 0.
            contentLength = getSlotRect(slotCount - 1).bottom;
        }
    }

    @Override
    public boolean setSlotCount(int count, boolean relayout) {
        this.slotCount = count;
        // Returns true unless a relayout ran and left both offsets unchanged.
        boolean flag = true;
        if (relayout) {
            int j = this.trailingOffset;
            int k = this.leadingOffset;
            updateLayout();
            if ((k == this.leadingOffset) && (j == this.trailingOffset))
                flag = false;
        }
        return flag;
    }

    @Override
    public int getSlotCount() {
        return slotCount;
    }

    @Override
    public Rect getSlotBounds(int index, Rect rect) {
        return getSlotRect(index);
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
        needsRefresh = true;
        cache.clear();
    }
}
