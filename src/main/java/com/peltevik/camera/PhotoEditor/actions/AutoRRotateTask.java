package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.PhotoView;

class AutoRRotateTask implements Runnable {
    final AutoRRotateAction action;
    final PhotoView photoView;
    final float angle;

    AutoRRotateTask(AutoRRotateAction action, PhotoView photoView, float angle) {
        this.action = action;
        this.photoView = photoView;
        this.angle = angle;
    }

    /**
     * Runs later as a pending task and turns the shown photo by the angle captured at construction.
     */
    @Override
    public void run() {
        this.photoView.setRotate(this.angle);
    }
}
