/*
 * Opens the face-beauty panel on the UI thread after BitmapLoadTask found a face engine whose face
 * is not ready yet. It hides the spinner and hands the photo view, its crop rectangle, the engine
 * and the bitmap to the beauty view. It then shows the tool layout and panel root and starts two
 * slides, whose end listeners reveal the action container and the empty view.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.peltevik.camera.PhotoEditor.actions.FacebeautyView;

class FaceBeautyShowTask implements Runnable {
    final BitmapLoadTask loadTask;
    final Bitmap bitmap;

    FaceBeautyShowTask(BitmapLoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loadTask.panel.toolbar.hideSpinner();
        FacebeautyView facebeautyView = loadTask.panel.toolFactory
                .getFacebeautyView();
        // getCropRect returns a copy, so later changes to the renderer's crop rectangle do not
        // move the beauty view's content rect.
        RectF bounds = loadTask.panel.photoView.getCropRect();
        facebeautyView.setPhotoView(loadTask.panel.photoView);
        facebeautyView.setContentRect(bounds);
        loadTask.panel.toolLayout.setVisibility(View.VISIBLE);
        facebeautyView.setFaceModel(loadTask.faceEffect.faceEngine);
        facebeautyView.setBitmap(bitmap);
        // The root is made visible before the slides start because children of a GONE parent are
        // not drawn.
        loadTask.panel.panelRoot.setVisibility(View.VISIBLE);
        AnimationHelper.slideViews(null,
                1, 0,
                loadTask.panel.panelRoot
                        .findViewById(R.id.action_panel_container), 1, 0,
                0, new CropViewShowListener(this));
        AnimationHelper.slideViews(null, 0, -1,
                loadTask.panel.panelRoot.findViewById(R.id.empty), -1, 0, 0,
                new PanelViewShowListener(this));
    }
}
