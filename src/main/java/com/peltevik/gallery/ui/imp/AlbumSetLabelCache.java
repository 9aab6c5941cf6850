/*
 * Holds text paints, four label icons and a default title for album-set labels, all built once in
 * the constructor from the toolbar layout. It also keeps a bitmap pool that is sized to the column
 * count. setColumnCount replaces the pool only when the count changes. clearCache empties the
 * current pool, if there is one.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import com.peltevik.gallery.album.BitmapPool;

public class AlbumSetLabelCache {
    private final Context mContext;
    private final ToolbarLayout layout;
    private final TextPaint titlePaint;
    private final TextPaint subtitlePaint;
    private final LabelIcon iconPrimary;
    private final LabelIcon iconSecondary;
    private final LabelIcon iconTertiary;
    private final LabelIcon iconQuaternary;

    private String defaultTitle;
    /**
     * Starts at 0, so a first setColumnCount(0) creates no pool and cache stays null.
     */
    private int columnCount;

    /**
     * Null until setColumnCount receives a count other than the current one; clearCache checks for
     * this.
     */
    private BitmapPool cache;
    private static final int CACHE_SIZE = 16;

    public AlbumSetLabelCache(Context context, ToolbarLayout toolbar) {
        mContext = context;
        layout = toolbar;
        titlePaint = createPaint(layout.titleFontSize, layout.titleColor, false);
        subtitlePaint = createPaint(layout.countFontSize, layout.countColor, false);
        iconPrimary = new LabelIcon(this, 2130837997);
        iconSecondary = new LabelIcon(this, 2130837998);
        iconTertiary = new LabelIcon(this, 2130837996);
        iconQuaternary = new LabelIcon(this, 2130837999);
        defaultTitle = context.getResources().getString(2131493766);
    }

    private static TextPaint createPaint(int fontSize, int color, boolean bold) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(fontSize);
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (bold) paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return paint;
    }

    /**
     * Always 0, so the pool built in setColumnCount gets count columns wide and labelHeight high.
     */
    public static int getDefaultOffset() {
        return 0;
    }

    /**
     * Synchronized so that the count check and the pool replacement happen together. Example:
     * calling setColumnCount(3) twice builds one BitmapPool(3, labelHeight, 16) and then returns
     * early.
     */
    public synchronized void setColumnCount(int count) {
        if (columnCount!= count) {
            columnCount = count;
            cache = new BitmapPool(count + getDefaultOffset(),
                    getDefaultOffset() + layout.labelHeight,
                    CACHE_SIZE);
        }
    }

    public void clearCache() {
        if (cache != null) cache.clear();
    }
}
