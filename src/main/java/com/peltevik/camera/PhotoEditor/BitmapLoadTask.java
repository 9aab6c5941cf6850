/*
 * Runs face detection on the bitmap of the photo view's current image, then posts a follow-up
 * through photoView.post, which runs it on the UI thread. If there is no face engine or the face
 * is ready, it posts FaceBeautyUpdateTask with the ready flag. Otherwise it posts
 * FaceBeautyShowTask with the bitmap.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

class BitmapLoadTask implements Runnable {
    final FaceBeautyPanel panel;
    final FaceEffect faceEffect;
    BitmapLoadTask(FaceBeautyPanel panel, FaceEffect faceEffect) {
        this.panel = panel;
        this.faceEffect = faceEffect;
    }
    @Override
    public void run() {
        if (panel.photoView == null || panel.photoView.getImage() == null)
            return;
        Bitmap bitmap = panel.photoView.getImage().getBitmap();
        if (bitmap != null) faceEffect.initFaceDetection(bitmap);
        if (faceEffect.faceEngine == null || faceEffect.isFaceReady()) {
            boolean faceReady = faceEffect.isFaceReady();
            panel.photoView.post(new FaceBeautyUpdateTask(this, faceReady));
        } else {
            panel.photoView.post(new FaceBeautyShowTask(this, bitmap));
        }
    }
}
