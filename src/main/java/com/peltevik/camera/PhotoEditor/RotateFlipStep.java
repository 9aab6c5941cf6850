package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.peltevik.camera.PhotoEditor.filter.QuarterTurnFilter;
import com.peltevik.camera.PhotoEditor.filter.TextureCopyEffect;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

/**
 * The rotate-and-flip edit: each step turns the photo a quarter (QuarterTurnFilter) or mirrors it
 * (TextureCopyEffect), and the steps of one opening add up in their order.
 */
public class RotateFlipStep extends EditOperation {
    @Override
    public void applyBlend(ImageBuffer render, ImageBuffer effect) {
        ((FilterEffect) items.get(0)).apply(render, effect);
        for (int i = 1; i < items.size(); i++) {
            ImageBuffer before = ImageBuffer.copyOf(effect);
            ((FilterEffect) items.get(i)).apply(before, effect);
            before.clear();
        }
    }

    @Override
    public void applyFrame(Frame frame, QImage image) {
        for (Object step : items) {
            if (step instanceof QuarterTurnFilter) {
                image.nativeRotate(((QuarterTurnFilter) step).getRotation());
            } else if (step instanceof TextureCopyEffect) {
                Bitmap source = image.getBitmap();
                Matrix matrix = new Matrix();
                boolean horizontal = ((TextureCopyEffect) step).getDirection() == 0;
                matrix.setScale(horizontal ? -1 : 1, horizontal ? 1 : -1);
                image.setBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
            }
        }
    }

    /** A new turn or flip is added; the one being made (the same effect again) is only updated. */
    @Override
    public void applyStep(FilterEffect e) {
        if (items.isEmpty() || items.get(items.size() - 1) != e) {
            items.add(e);
        }
    }

    @Override
    public boolean isReady() {
        return items.size() > 0;
    }

    @Override
    public void finish() {
    }
}
