/*
 * Wraps a FinishCallback as a Runnable for code that takes a Runnable; a null callback makes run
 * do nothing.
 */
package com.peltevik.camera.PhotoEditor;

class CallbackRunnable implements Runnable {
    final EditRenderer owner;
    final FinishCallback callback;

    CallbackRunnable(EditRenderer editRenderer, FinishCallback finishCallback) {
        this.owner = editRenderer;
        this.callback = finishCallback;
    }

    @Override
    public void run() {
        if (this.callback != null) {
            this.callback.onFinished();
        }
    }
}
