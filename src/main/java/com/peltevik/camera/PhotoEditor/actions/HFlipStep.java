package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.PhotoView;

/** One step of the horizontal flip's animation: the photo turned by the angle about its vertical axis. */
class HFlipStep implements Runnable {
    final AutoHFlipAction action;
    final PhotoView photoView;
    final float angle;
    final float radius;

    HFlipStep(AutoHFlipAction action, PhotoView photoView, float angle, float radius) {
        this.action = action;
        this.photoView = photoView;
        this.angle = angle;
        this.radius = radius;
    }

    @Override
    public void run() {
        photoView.translate(angle, radius);
    }
}
