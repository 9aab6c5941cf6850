package com.peltevik.gallery.ui;

/**
 * Told when a scroll view reaches an end.
 */
public interface ScrollEdgeListener {
    void onScrollToBottom();

    void onScrollToTop();
}
