/*
 * Starts a delete of the current selection through the panel's progress manager, with a plural
 * confirmation message chosen by the selected count.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.R;

class ShowDeleteProgressRunnable implements Runnable {
    final ControlPanelClickListener clickListener;

    ShowDeleteProgressRunnable(ControlPanelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        String message = clickListener.host.pageContext
                .getResources()
                .getQuantityString(R.plurals.delete_selected,
                        clickListener.host.selection.getSelectedCount());
        // The progress listener is created once per panel and then reused, so later runs keep the
        // listener built with the first runnable instance.
        if (clickListener.host.deleteListener == null) {
            clickListener.host.deleteListener = new ControlPanelDeleteProgressListener(this,
                    clickListener.host.pageContext, "Gallery Delete Progress Listener");
        }
        // The list stays paused until ControlPanelDeleteProgressListener resumes it.
        clickListener.host.itemList.pause();
        clickListener.host.progressManager.onMenuClicked(2131690363, message,
                clickListener.host.deleteListener);
    }
}
