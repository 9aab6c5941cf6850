/*
 * Builds every adapter view once per setAdapter into one horizontal row, with no view recycling.
 * Each change of the scroll position is forwarded to the listener.
 */
package com.travel.videoeditor.local.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** The thumbnail strip: the adapter's views in a row that scrolls sideways, telling its listener how far. */
public class HorizontalListView extends HorizontalScrollView {
    public interface OnScrollListener {
        void onScroll(int currentX);
    }

    private final LinearLayout row;
    private OnScrollListener listener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The scroll view holds this single row; WRAP_CONTENT lets it grow wider than the screen
        // so it can scroll.
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        // Earlier views are dropped, and later adapter changes show only after setAdapter runs
        // again.
        row.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            row.addView(adapter.getView(i, null, row));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            // l is the absolute horizontal scroll offset in pixels, not a delta.
            listener.onScroll(l);
        }
    }
}
