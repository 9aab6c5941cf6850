/*
 * Receives flip amounts as they change, plus cancel and commit events.
 */
package com.peltevik.camera.PhotoEditor.actions;

public interface FlipCallback {
    void onFlipChanged(float horizontal, float vertical, boolean isDone);
    void onFlipCancel();

    void onFlipCommit();
}
