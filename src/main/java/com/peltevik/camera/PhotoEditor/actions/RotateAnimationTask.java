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
        // The stored angle goes to setScale when this runs.
        this.listener.photoView.setScale(angle);
    }
}
