/*
 * Holds a photo view and two offsets and, when run as a pending task, shifts that view by exactly
 * those offsets once.
 */
package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.PhotoView;

class AutoVFlipTask implements Runnable {
    final AutoVFlipAction action;
    final PhotoView photoView;
    final float dx;
    final float dy;

    AutoVFlipTask(AutoVFlipAction action, PhotoView photoView, float dx, float dy) {
        this.action = action;
        this.photoView = photoView;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void run() {
        this.photoView.translate(dx, dy);
    }
}
