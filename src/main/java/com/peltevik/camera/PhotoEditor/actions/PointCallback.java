/*
 * Receives one point chosen by the user, as produced by a tap.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.PointF;

public interface PointCallback {
    void onPointSelected(PointF point);
}
