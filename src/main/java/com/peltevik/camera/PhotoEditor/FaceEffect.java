/*
 * Applies face beautification to a whole image. initFaceDetection must run before applyBlend,
 * because it creates the detection engine and a fresh beautifier. applyBlend passes the image, the
 * engine and the current FaceBeautyParams to the beautifier. Any failure falls back to an
 * unchanged copy of the input.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

import com.peltevik.face.FaceDetectorBase;
import com.peltevik.PhotoEditor.face.FaceBeautifier;
import com.peltevik.PhotoEditor.face.FaceBeautyParams;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.FilterManager;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

public class FaceEffect extends EditOperation {
    public FaceDetectorBase faceEngine;
    FaceBeautifier faceDetector;
    FaceBeautyParams faceSettings = new FaceBeautyParams();

    public void initFaceDetection(Bitmap image) {
        // The engine, and its face detection, are made only on the first call; later calls keep
        // the first image's result and only replace the beautifier.
        if (this.faceEngine == null) {
            this.faceEngine = FaceBeautifier.createDetector(FilterManager.main_Context);
            this.faceEngine.detectFace(image);
        }
        this.faceDetector = new FaceBeautifier();
        this.faceDetector.maskReady = false;
    }

    public boolean isFaceReady() {
        return this.faceEngine != null ? this.faceEngine.isFaceFound() : false;
    }

    public void setFaceSettings(FaceBeautyParams faceSettings) {
        this.faceSettings = faceSettings;
    }

    @Override
    public void applyBlend(ImageBuffer input, ImageBuffer output) {
        try {
            Bitmap bitmap = input.toBitmap();
            this.faceDetector.beautify(bitmap, this.faceEngine, this.faceSettings);
            output.setBitmap(bitmap);
            bitmap.recycle();
        } catch (OutOfMemoryError | Exception e) {
            output.copyFrom(input);
        }
    }

    @Override
    public void applyStep(FilterEffect effect) {
        // Only the latest step is kept, so isReady becomes true after the first applyStep.
        this.items.clear();
        this.items.add(effect);
    }

    @Override
    public void finish() {
        if (this.faceDetector != null) {
            this.faceDetector.reset();
        }
    }

    @Override
    public boolean supportsLivePreview() {
        return false;
    }

    @Override
    public boolean isReady() {
        return this.items.size() > 0;
    }

    @Override
    public void applyFrame(Frame input, QImage output) {
    }
}
