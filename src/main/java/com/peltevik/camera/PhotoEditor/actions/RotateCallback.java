/*
 * Receives rotation angle updates, plus cancel and commit events from a rotate control.
 */
package com.peltevik.camera.PhotoEditor.actions;

public interface RotateCallback {
    void onRotateCancel();

    void onRotateChanged(float angle, boolean isDone);

    void onRotateCommit();
}
