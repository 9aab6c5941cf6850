/*
 * Connects a rotate control to the rotate action. Finished angle changes and commits set the
 * action's rotation, apply it, and queue a pending task that turns the photo view. A newer task
 * replaces any queued one.
 */
package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.R;

class RotateListener implements RotateCallback {
    final RotateAction action;
    PhotoView photoView;

    RotateListener(RotateAction action) {
        this.action = action;
        // The photo view is found by id from the rotate view's root, so both must share one view
        // hierarchy when this is built.
        this.photoView = (PhotoView) action.rotateView.getRootView().findViewById(R.id.photo_view);
    }

    @Override
    public void onRotateChanged(float angle, boolean isDone) {
        if (isDone) {
            action.rotation = angle;
            action.applyRotation(false);
            animateRotate(angle);
        }
    }

    @Override
    public void onRotateCommit() {
        // Commit snaps the rotation first, applies it, and then sets the control to the snapped
        // angle so both agree.
        action.snapRotation();
        action.applyRotation(false);
        animateRotate(action.rotation);
        action.rotateView.setRotationAngle(action.rotation);
    }

    @Override
    public void onRotateCancel() {
    }

    private void animateRotate(float angle) {
        // Removing the earlier task keeps only the newest angle queued.
        if (action.pendingTask != null) {
            photoView.removePendingTask(action.pendingTask);
        }
        action.pendingTask = new RotateAnimationTask(this, angle);
        photoView.addPendingTask(action.pendingTask);
    }
}
