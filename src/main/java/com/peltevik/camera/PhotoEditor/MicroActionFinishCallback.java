/*
 * Ends a filter application started by MicroActionClickListener: it clears the panel's busy flag
 * and re-enables the toolbar buttons that the click disabled.
 */
package com.peltevik.camera.PhotoEditor;

class MicroActionFinishCallback implements FinishCallback {
    final MicroActionClickListener clickListener;

    MicroActionFinishCallback(MicroActionClickListener microActionClickListener) {
        this.clickListener = microActionClickListener;
    }

    @Override
    public void onFinished() {
        this.clickListener.panel.busy = false;
        this.clickListener.panel.toolbar.enableButtons();
    }
}
