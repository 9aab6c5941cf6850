/*
 * Handler-side end of ItemOperationTask. It reloads the selection data, leaves selection mode,
 * resumes the item list and redraws as grid or list according to isGridMode.
 */
package com.peltevik.gallery.app.viewactions;

class RefreshAfterTaskRunnable implements Runnable {
    final ItemOperationTask task;

    RefreshAfterTaskRunnable(ItemOperationTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.clickListener.host.selection.reloadData();
        task.clickListener.host.selection.leaveSelectionMode();
        // This resume balances the pause at the start of performOperation.
        task.clickListener.host.itemList.resume();
        if (task.clickListener.host.isGridMode) {
            task.clickListener.host.showGrid();
        } else {
            task.clickListener.host.showList();
        }
        task.clickListener.host.contentView.requestLayout();
        task.clickListener.host.contentView.invalidate();
    }
}
