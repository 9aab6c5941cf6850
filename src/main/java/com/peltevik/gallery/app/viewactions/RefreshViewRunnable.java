/*
 * Runs 300 ms after ApplySelectionTask finishes. It clears the selection and leaves selection mode
 * before refreshing the counts, so they reflect the empty selection, then lays out and redraws the
 * slot view.
 */
package com.peltevik.gallery.app.viewactions;

class RefreshViewRunnable implements Runnable {
    final ApplySelectionTask task;

    RefreshViewRunnable(ApplySelectionTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.confirm.host.host.selection.deselectAll();
        this.task.confirm.host.host.selection.leaveSelectionMode();
        this.task.confirm.host.host.refreshCountAndButtons();

        this.task.confirm.host.host.slotView.requestLayout();
        this.task.confirm.host.host.slotView.invalidate();
    }
}
