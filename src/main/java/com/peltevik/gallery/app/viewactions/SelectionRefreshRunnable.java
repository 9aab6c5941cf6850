/*
 * Resets the page reached through page.parent.parent.host. It clears the selection and leaves
 * selection mode, then refreshes counts and buttons so they read the empty selection, and finally
 * lays out and redraws the slot view.
 */
package com.peltevik.gallery.app.viewactions;

class SelectionRefreshRunnable implements Runnable {
    final DeleteProgressListener page;

    SelectionRefreshRunnable(DeleteProgressListener page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.parent.parent.host.selection.deselectAll();
        page.parent.parent.host.selection.leaveSelectionMode();
        page.parent.parent.host.refreshCountAndButtons();

        page.parent.parent.host.slotView.requestLayout();
        page.parent.parent.host.slotView.invalidate();
    }
}
