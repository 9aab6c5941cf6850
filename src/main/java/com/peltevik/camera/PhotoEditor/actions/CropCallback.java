/*
 * Receives crop rectangle updates, with a flag marking a finished change.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.RectF;

public interface CropCallback {
    void onCropChanged(RectF rectF, boolean isDone);
}
