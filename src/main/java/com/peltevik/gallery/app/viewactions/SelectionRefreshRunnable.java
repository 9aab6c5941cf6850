package com.peltevik.gallery.app.viewactions;

/**
 * Clears the selection, leaves selection mode, then refreshes the count and buttons and redraws
 * the slot view.
 */
class SelectionRefreshRunnable implements Runnable {
    final DeleteProgressListener page;

    SelectionRefreshRunnable(DeleteProgressListener page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.parent.host.host.selection.deselectAll();
        page.parent.host.host.selection.leaveSelectionMode();
        page.parent.host.host.refreshCountAndButtons();

        page.parent.host.host.slotView.requestLayout();
        page.parent.host.host.slotView.invalidate();
    }
}
