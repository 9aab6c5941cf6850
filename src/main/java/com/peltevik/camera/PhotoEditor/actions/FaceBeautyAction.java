package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.FinishCallback;

/**
 * The face panel's action: its face edit has new settings, so the preview is rendered again; then
 * the done listener is told on the editor's thread.
 */
public class FaceBeautyAction extends EffectAction {
    public FaceBeautyAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        interactive = false;
        actionName = "FaceBeautyAction";
    }

    public void setDoneListener(FinishCallback listener) {
        setFinishCallback(listener);
    }

    @Override
    public void applyEffect() {
        host.requestRefresh();
        getPhotoView().addPendingTask(new Rendered());
    }

    /** On the GL view's thread, once the refresh has run: the callback hears of it on the UI thread. */
    private class Rendered implements Runnable {
        @Override
        public void run() {
            getPhotoView().post(new Finished());
        }
    }

    private class Finished implements Runnable {
        @Override
        public void run() {
            if (finishCallback != null) {
                finishCallback.onFinished();
            }
        }
    }

    @Override
    public void stopEffect() {
    }
}
