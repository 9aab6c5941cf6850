/*
 * Plays tilt view animations in response to message codes. Code 1 plays the enter animation unless
 * the view is locked, code 2 plays the idle animation and reports a clear, and code 3 plays exit,
 * or idle when locked.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.os.Handler;
import android.os.Message;

class TiltHandler extends Handler {
    final TiltTouchView view;

    /**
     * The implicit no-argument Handler constructor binds to the creating thread's Looper, so this
     * must be built on a thread that has one.
     */
    TiltHandler(TiltTouchView view) {
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (!view.locked) {
                    view.startAnimation(view.enterAnim);
                    break;
                }
                break;
            case 2:
                view.startAnimation(view.idleAnim);
                if (view.tiltCallback != null) {
                    view.tiltCallback.onTiltClear();
                    break;
                }
                break;
            case 3:
                if (!view.locked) {
                    view.startAnimation(view.exitAnim);
                    break;
                } else {
                    view.startAnimation(view.idleAnim);
                    break;
                }
        }
        // Every message, unknown codes included, ends by marking the view ready.
        view.ready = true;
    }
}
