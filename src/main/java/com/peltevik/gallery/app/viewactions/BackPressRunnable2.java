package com.peltevik.gallery.app.viewactions;

/**
 * Posted from the click listener, and runs the host's back handling.
 */
class BackPressRunnable2 implements Runnable {
    final ActionClickListener2 clickListener;

    BackPressRunnable2(ActionClickListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.host.onBackPressed();
    }
}
