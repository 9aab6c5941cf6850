/*
 * When run, shifts the flip listener's photo view by the two stored offsets; the view is read from
 * the listener at run time.
 */
package com.peltevik.camera.PhotoEditor.actions;

class FlipAnimationTask implements Runnable {
    final FlipListener listener;
    final float dx;
    final float dy;

    FlipAnimationTask(FlipListener listener, float dx, float dy) {
        this.listener = listener;
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void run() {
        listener.photoView.translate(dx, dy);
    }
}
