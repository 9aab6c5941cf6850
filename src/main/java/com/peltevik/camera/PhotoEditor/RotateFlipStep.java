package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.peltevik.camera.PhotoEditor.filter.RotateFilter2;
import com.peltevik.camera.PhotoEditor.filter.TextureCopyEffect;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

/** The rotate-and-flip edit: its step turns the photo a quarter (RotateFilter2) or mirrors it (TextureCopyEffect). */
public class RotateFlipStep extends EditOperation {
    @Override
    public void applyBlend(ImageBuffer render, ImageBuffer effect) {
        ((FilterEffect) items.get(0)).apply(render, effect);
    }

    @Override
    public void applyFrame(Frame frame, QImage image) {
        Object step = items.get(0);
        if (step instanceof RotateFilter2) {
            image.nativeRotate(((RotateFilter2) step).getRotation());
        } else if (step instanceof TextureCopyEffect) {
            Bitmap source = image.getBitmap();
            Matrix matrix = new Matrix();
            boolean horizontal = ((TextureCopyEffect) step).getDirection() == 0;
            matrix.setScale(horizontal ? -1 : 1, horizontal ? 1 : -1);
            image.setBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
        }
    }

    @Override
    public void applyStep(FilterEffect e) {
        items.clear();
        items.add(e);
    }

    @Override
    public boolean isReady() {
        return items.size() > 0;
    }

    @Override
    public void finish() {
    }
}
