/*
 * Lets an effect report a click and the end of its work.
 */
package com.peltevik.camera.PhotoEditor.actions;

public interface EffectCallback {
    void onClick();
    void onComplete();
}
