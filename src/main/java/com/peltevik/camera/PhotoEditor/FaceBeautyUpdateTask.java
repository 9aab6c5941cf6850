/*
 * Refreshes the face-beauty panel on the UI thread after detection. It disables the panel's
 * buttons when no face is ready, then notifies the beauty control view's listener if that view
 * exists.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

import com.peltevik.PhotoEditor.face.FaceBeautyControlView;

class FaceBeautyUpdateTask implements Runnable {
    final BitmapLoadTask loadTask;
    final boolean ready;
    FaceBeautyUpdateTask(BitmapLoadTask loadTask, boolean ready) {
        this.loadTask = loadTask;
        this.ready = ready;
    }
    @Override
    public void run() {
        View panelView = loadTask.panel.panelView.findViewById(R.id.face_beauty_view);
        if (!ready) loadTask.panel.disableButtons();
        if (panelView != null) ((FaceBeautyControlView) panelView).notifyListener();
    }
}
