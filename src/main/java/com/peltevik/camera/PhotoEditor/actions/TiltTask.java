/*
 * When run, asks the tilt callback to apply, then sends message 3 again to the view's handler and
 * records the current time as the last tick.
 */
package com.peltevik.camera.PhotoEditor.actions;

class TiltTask implements Runnable {
    final TiltTouchView view;

    TiltTask(TiltTouchView view) {
        this.view = view;
    }

    @Override
    public void run() {
        long now;
        if (view.tiltCallback != null) {
            view.tiltCallback.onTiltApply();
        }
        view.time.setToNow();
        // Removing any queued message 3 first leaves at most one pending.
        view.mHandler.removeMessages(3);
        now = view.time.toMillis(true);
        view.mHandler.sendEmptyMessage(3);
        view.lastTick = now;
    }
}
