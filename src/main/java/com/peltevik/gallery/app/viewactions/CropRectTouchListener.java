/*
 * Touch handler for CropImage's shadow view: a down on a corner or inside the rectangle claims the
 * gesture, and each move turns the finger's pixel travel into a fraction of the photo applied in
 * place to cropImage.cropRect, followed by a redraw.
 */
package com.peltevik.gallery.app.viewactions;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the crop rectangle when it is dragged from inside, and sizes it when it is dragged by a
 * corner. It stays on the photo and at least a tenth of it wide and high.
 */
class CropRectTouchListener implements View.OnTouchListener {
    private static final float CORNER = 48f;
    private static final float MIN = 0.1f;
    final CropImage cropImage;
    private float lastX;
    private float lastY;
    /** -1 moves the whole rectangle; 0 to 3 size it by a corner: top-left, top-right, bottom-left, bottom-right. */
    private int corner;

    CropRectTouchListener(CropImage cropImage) {
        this.cropImage = cropImage;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Before the decoder arrives the source width is 0, and the touch is left unhandled.
        if (cropImage.getSourceWidth() == 0) {
            return false;
        }
        RectF rect = cropImage.cropRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                RectF shown = cropImage.shadowView.mapToView(rect);
                float[][] corners = {{shown.left, shown.top}, {shown.right, shown.top}, {shown.left, shown.bottom}, {shown.right, shown.bottom}};
                corner = -1;
                for (int i = 0; i < 4; i++) {
                    // A later corner overwrites an earlier match, so when several corners are
                    // within reach the one later in the list wins.
                    if (Math.abs(event.getX() - corners[i][0]) < CORNER && Math.abs(event.getY() - corners[i][1]) < CORNER) {
                        corner = i;
                    }
                }
                if (corner < 0 && !shown.contains(event.getX(), event.getY())) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Pixel travel over the drawn photo size: at scale 0.27 a 4000-pixel-wide photo is
                // 1080 pixels across, so a 108-pixel drag gives dx 0.1.
                float dx = (event.getX() - lastX) / (cropImage.getScale() * cropImage.getSourceWidth());
                float dy = (event.getY() - lastY) / (cropImage.getScale() * cropImage.getSourceHeight());
                if (corner < 0) {
                    // Clamped so the rectangle keeps its size inside 0 to 1: with right at 0.9, dx
                    // 0.3 becomes 0.1.
                    dx = Math.max(-rect.left, Math.min(1f - rect.right, dx));
                    dy = Math.max(-rect.top, Math.min(1f - rect.bottom, dy));
                    rect.offset(dx, dy);
                } else {
                    if (corner == 0 || corner == 2) {
                        // Each edge stays on the photo and MIN from the opposite one: left 0.1,
                        // right 0.9 and dx -0.3 give left 0.
                        rect.left = Math.max(0f, Math.min(rect.right - MIN, rect.left + dx));
                    } else {
                        rect.right = Math.min(1f, Math.max(rect.left + MIN, rect.right + dx));
                    }
                    if (corner < 2) {
                        rect.top = Math.max(0f, Math.min(rect.bottom - MIN, rect.top + dy));
                    } else {
                        rect.bottom = Math.min(1f, Math.max(rect.top + MIN, rect.bottom + dy));
                    }
                }
                cropImage.showCrop();
                break;
            default:
                break;
        }
        // Stored on every event, the down included, so the first move measures from where the
        // finger landed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
