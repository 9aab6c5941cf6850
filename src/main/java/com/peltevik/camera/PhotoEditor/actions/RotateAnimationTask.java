package com.peltevik.camera.PhotoEditor.actions;

class RotateAnimationTask implements Runnable {
    final RotateListener listener;
    final float angle;

    RotateAnimationTask(RotateListener listener, float angle) {
        this.listener = listener;
        this.angle = angle;
    }

    @Override
    public void run() {
        // The stored angle turns the shown photo when this runs.
        this.listener.photoView.setRotate(angle);
    }
}
