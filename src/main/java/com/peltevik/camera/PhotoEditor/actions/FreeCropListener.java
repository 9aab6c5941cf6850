/*
 * Feeds a finished free-form crop rectangle back into its crop action and applies that action's
 * crop effect.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.RectF;

class FreeCropListener implements CropCallback {
    final FreeCropAction action;

    FreeCropListener(FreeCropAction action) {
        this.action = action;
    }

    @Override
    public void onCropChanged(RectF rectF, boolean isDone) {
        // Updates still in progress, and any that arrive after the crop is marked done, leave the
        // action untouched.
        if (isDone && !action.cropDone) {
            action.setOriginalRect(rectF);
            action.cropEffect.setCropRect(action.getCropRect());
            action.apply(action.cropEffect, false, false);
        }
    }
}
