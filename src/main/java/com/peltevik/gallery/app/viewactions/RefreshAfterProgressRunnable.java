/*
 * Runs on the handler after a delete finishes. It reloads the selection data, refreshes the
 * selection UI, redraws as grid or list according to isGridMode, and then forces a new layout and
 * draw of the content view.
 */
package com.peltevik.gallery.app.viewactions;

class RefreshAfterProgressRunnable implements Runnable {
    final ControlPanelDeleteProgressListener listener;

    RefreshAfterProgressRunnable(ControlPanelDeleteProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.deleteRunnable.clickListener.host.selection.reloadData();
        listener.deleteRunnable.clickListener.host.refreshSelectionUi();
        if (listener.deleteRunnable.clickListener.host.isGridMode) {
            listener.deleteRunnable.clickListener.host.showGrid();
        } else {
            listener.deleteRunnable.clickListener.host.showList();
        }
        listener.deleteRunnable.clickListener.host.contentView.requestLayout();
        listener.deleteRunnable.clickListener.host.contentView.invalidate();
    }
}
