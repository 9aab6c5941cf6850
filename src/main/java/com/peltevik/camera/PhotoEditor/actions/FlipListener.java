/*
 * Connects flip controls to the flip action. Finished changes and commits store flip values on the
 * action, apply them, and queue a pending task that shifts the photo view. Only one queued task is
 * kept at a time.
 */
package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.R;

class FlipListener implements FlipCallback {
    final FlipAction action;
    PhotoView photoView;

    FlipListener(FlipAction action) {
        this.action = action;
        // The photo view is found by id from the flip view's root, so the flip view must already
        // sit in that hierarchy when this is built.
        this.photoView = (PhotoView) action.flipView.getRootView().findViewById(R.id.photo_view);
    }

    @Override
    public void onFlipChanged(float horizontal, float vertical, boolean isDone) {
        if (isDone) {
            action.flipX = horizontal;
            action.flipY = vertical;
            action.applyFlip(false);
            animateFlip(horizontal, vertical);
        }
    }

    @Override
    public void onFlipCommit() {
        // Commit snaps the angles first, then sends the snapped values back to the flip view so
        // the control shows what was applied.
        action.snapFlipAngles();
        action.applyFlip(false);
        animateFlip(action.flipX, action.flipY);
        action.flipView.setFlipState(action.flipX, action.flipY);
    }

    @Override
    public void onFlipCancel() {
    }

    private void animateFlip(float horizontal, float vertical) {
        // Dropping the earlier queued task means a quick series of changes ends with only the
        // latest offsets applied.
        if (action.pendingTask != null) {
            this.photoView.removePendingTask(action.pendingTask);
        }
        action.pendingTask = new FlipAnimationTask(this, horizontal, vertical);
        this.photoView.addPendingTask(action.pendingTask);
    }
}
