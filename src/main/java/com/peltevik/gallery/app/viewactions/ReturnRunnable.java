/*
 * Deferred back step, posted by the click listener for one of its view ids; it calls the host
 * panel's onBackPressed.
 */
package com.peltevik.gallery.app.viewactions;

class ReturnRunnable implements Runnable {
    final ControlPanelClickListener clickListener;

    ReturnRunnable(ControlPanelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.host.onBackPressed();
    }
}
