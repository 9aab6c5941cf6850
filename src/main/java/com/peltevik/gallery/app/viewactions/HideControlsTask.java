/*
 * Runnable that starts the fade-out of the overlay's visible controls; the overlay posts it after
 * its auto-hide timeout.
 */
package com.peltevik.gallery.app.viewactions;

class HideControlsTask implements Runnable {

    private final MovieControllerOverlay owner;

    HideControlsTask(final MovieControllerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.hideControls();
    }
}
