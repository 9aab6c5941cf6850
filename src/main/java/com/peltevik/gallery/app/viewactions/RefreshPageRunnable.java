/*
 * Refreshes the filter page's count text and buttons; it is queued on the page handler when
 * loading finishes.
 */
package com.peltevik.gallery.app.viewactions;

class RefreshPageRunnable implements Runnable {
    final FilterPageLoadStateListener listener;

    RefreshPageRunnable(FilterPageLoadStateListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.page.refreshCountAndButtons();
    }
}
