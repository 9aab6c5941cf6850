/*
 * Runs 50 ms after folders are removed: it clears the selection, refreshes counts and buttons so
 * they show zero, then lays out and redraws the slot view.
 */
package com.peltevik.gallery.app.viewactions;

class RefreshAfterClearRunnable implements Runnable {
    final ActionButtonListener listener;

    RefreshAfterClearRunnable(ActionButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.page.selection.deselectAll();
        listener.page.refreshCountAndButtons();

        listener.page.slotView.requestLayout();
        listener.page.slotView.invalidate();
    }
}
