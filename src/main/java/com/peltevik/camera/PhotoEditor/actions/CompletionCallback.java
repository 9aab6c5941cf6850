/*
 * Records that a finish event arrived, then runs the optional follow-up task; when no task is set
 * only the flag changes.
 */
package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.FinishCallback;

class CompletionCallback implements FinishCallback {
    boolean done;
    Runnable callback;

    @Override
    public void onFinished() {
        done = true;
        if (callback != null) {
            callback.run();
        }
    }
}
