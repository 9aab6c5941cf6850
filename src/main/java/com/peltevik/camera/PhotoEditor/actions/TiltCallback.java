/*
 * Lets a tilt view ask to apply or clear the tilt effect.
 */
package com.peltevik.camera.PhotoEditor.actions;

public interface TiltCallback {
    void onTiltApply();

    void onTiltClear();
}
