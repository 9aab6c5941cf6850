/*
 * Draws a shadow over everything outside a crop rectangle, with a white border around the
 * rectangle. setSourceSize and setCrop supply the source dimensions, the crop as fractions of the
 * source, and the display scale. onDraw maps the crop into view coordinates through mapToView,
 * centred on the view, and paints four shadow bands around it.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.peltevik.gallery.R;

public class CropShadowView extends View {
    private int sourceWidth;
    private int sourceHeight;
    /**
     * View pixels per source pixel, applied around the view centre.
     */
    private float scale;
    /**
     * Crop edges as fractions of the source size, since mapToView multiplies them by sourceWidth
     * and sourceHeight.
     */
    private RectF cropRect;
    private final Paint borderPaint;
    private final int shadowColor;

    public CropShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final Resources resources = context.getResources();
        shadowColor = resources.getColor(R.color.crop_shadow);
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f);
    }

    /**
     * Clipping first makes drawColor fill only this rectangle; save and restore keep the clip from
     * limiting later drawing.
     */
    private void dimRect(Canvas canvas, float x0, float y0, float x1, float y1) {
        canvas.save();
        canvas.clipRect(x0, y0, x1, y1);
        canvas.drawColor(shadowColor);
        canvas.restore();
    }

    public void setCrop(RectF rf, float scale) {
        cropRect = rf;
        this.scale = scale;
    }

    public void setSourceSize(int sourceWidth, int sourceHeight) {
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
    }

    // Maps a crop rectangle given in relative source coordinates to view coordinates.
    public RectF mapToView(RectF rf) {
        float cx = getWidth() * 0.5f;
        float cy = getHeight() * 0.5f;
        // Half sizes are truncated to int, so a source width of 1001 gives 500.
        int sourceHalfWidth = (int) (sourceWidth * 0.5f);
        int sourceHalfHeight = (int) (sourceHeight * 0.5f);
        // Example: view width 400, source width 1000, scale 0.3 and rf.left 0.25 give 200 + (250 -
        // 500) * 0.3 = 125.
        float left = cx + (rf.left * sourceWidth - sourceHalfWidth) * scale;
        float top = cy + (rf.top * sourceHeight - sourceHalfHeight) * scale;
        float right = cx + (rf.right * sourceWidth - sourceHalfWidth) * scale;
        float bottom = cy + (rf.bottom * sourceHeight - sourceHalfHeight) * scale;
        return new RectF(left, top, right, bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setCrop has given a non-null rectangle.
        if (cropRect != null) {
            final int width = getWidth();
            final int height = getHeight();
            RectF view = mapToView(cropRect);
            // The top and bottom bands span the full width, and the side bands cover only the
            // height between them, so no area is dimmed twice.
            dimRect(canvas, 0, 0, width, view.top);
            dimRect(canvas, 0, view.top, view.left, view.bottom);
            dimRect(canvas, view.right, view.top, width, view.bottom);
            dimRect(canvas, 0, view.bottom, width, height);
            canvas.drawRect(new RectF(view.left, view.top, view.right, view.bottom), borderPaint);
        }
    }
}
