/*
 * Callbacks a scroller uses to report drag and edge overscroll, and to ask whether the content is
 * at an edge.
 */
package com.peltevik.gallery.ui.imp;

public interface EdgeScrollListener {

    void onDragScroll(int sx, int sy);

    void onEdgeOverscroll(int overscroll, int scrollDirection);

    boolean atStartEdge();
    
    boolean atEndEdge();
    
    void invalidate();
}
