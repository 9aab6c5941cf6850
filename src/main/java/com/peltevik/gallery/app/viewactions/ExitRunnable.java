/*
 * Deferred back step, posted when the panel has a parent state; it calls the host panel's
 * onBackPressed.
 */
package com.peltevik.gallery.app.viewactions;

class ExitRunnable implements Runnable {
    final ControlPanelClickListener clickListener;

    ExitRunnable(ControlPanelClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.host.onBackPressed();
    }
}
