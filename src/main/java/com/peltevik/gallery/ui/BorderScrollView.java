package com.peltevik.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class BorderScrollView extends ScrollView {
    private ScrollEdgeListener edgeListener;
    private View contentView;

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BorderScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The listener is told of the edges of the view's content, its first child. */
    public void setScrollEdgeListener(ScrollEdgeListener listener) {
        edgeListener = listener;
        contentView = getChildAt(0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Runs on every scroll change, so the listener can fire many times while at an edge.
        checkScrollEdges();
    }
    
    // Notifies the listener when the bottom of the content or the top has been reached.
    private void checkScrollEdges() {
        // Bottom is tested first, so content no taller than the view reports bottom, never top.
        if (null != contentView && contentView.getMeasuredHeight() <= getScrollY() + getHeight()) {
            if(null != edgeListener)edgeListener.onScrollToBottom();
        } else if (getScrollY() == 0) {
            if(null != edgeListener)edgeListener.onScrollToTop();
        }
    }
}
