/*
 * Ends an effect action started by EffectActionClickListener by clearing the panel's busy flag.
 */
package com.peltevik.camera.PhotoEditor;

class ActionClickFinishCallback implements FinishCallback {
    final EffectActionClickListener clickListener;

    ActionClickFinishCallback(EffectActionClickListener effectActionClickListener) {
        this.clickListener = effectActionClickListener;
    }

    @Override
    public void onFinished() {
        this.clickListener.panel.busy = false;
        // This undoes the disableButtons call the click listener makes for some optimize actions.
        this.clickListener.panel.toolbar.enableButtons();
        if (this.clickListener.panel.currentMode == 2130903152) {
        }
    }
}
