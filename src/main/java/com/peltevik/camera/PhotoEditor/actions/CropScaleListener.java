/*
 * Turns a two-finger scale gesture on the crop view into a symmetric resize. Each scale event
 * compares the current finger spans with the spans stored on the view and moves the frame by half
 * the change, then stores the new spans for the next event. A lastSpanX of -1 means no earlier
 * span exists, so the first event only records a baseline.
 */
package com.peltevik.camera.PhotoEditor.actions;

import com.peltevik.camera.PhotoEditor.GestureController;
import com.peltevik.camera.PhotoEditor.TouchListener;

class CropScaleListener extends TouchListener {
    final CropView view;

    CropScaleListener(CropView cropView) {
        view = cropView;
    }

    @Override
    public boolean onScale(GestureController detector) {
        boolean inProgress;
        // A first event, or one with a zero horizontal span, only records the spans, so no jump
        // comes from a stale or missing baseline.
        if (view.lastSpanX != -1 && detector.getCurrentSpanX() != 0) {
            int dx = this.view.lastSpanX - ((int) detector.getCurrentSpanX());
            int dy = this.view.lastSpanY - ((int) detector.getCurrentSpanY());
            // xs and sy are the signs of the spans (1, -1 or 0), so a zero vertical span cancels
            // any vertical move.
            int xs = (int) (detector.getCurrentSpanX() == 0 ? 0 : detector.getCurrentSpanX() / Math.abs(detector.getCurrentSpanX()));
            int sy = (int) (detector.getCurrentSpanY() == 0 ? 0.0f : detector.getCurrentSpanY() / Math.abs(detector.getCurrentSpanY()));
            // dragMode ends as 15, with all four bits 1, 2, 4 and 8 set, so every edge of the
            // frame follows the move rather than only the edge that was touched.
            this.view.dragMode = 0;
            CropView cropView = this.view;
            cropView.dragMode = 2 | cropView.dragMode;
            cropView = this.view;
            cropView.dragMode = 4
                    | cropView.dragMode;
            cropView = this.view;
            cropView.dragMode = 1
                    | cropView.dragMode;
            cropView = this.view;
            cropView.dragMode = 8
                    | cropView.dragMode;
            // Halving splits the span change between opposite edges. For example, a span shrinking
            // from 300 to 260 gives dx 40 and a move of 20; integer division turns 41 into 20.
            this.view.moveBy(((xs * dx) / 2), (sy * dy) / 2);
            this.view.lastSpanX = (int) detector.getCurrentSpanX();
            this.view.lastSpanY = (int) detector.getCurrentSpanY();
        } else {
            this.view.lastSpanX = (int) detector.getCurrentSpanX();
            this.view.lastSpanY = (int) detector.getCurrentSpanY();
        }
        inProgress = true;
        return inProgress;
    }

    @Override
    public boolean onScaleBegin(GestureController detector) {
        return true;
    }

    @Override
    public void onScaleEnd(GestureController detector) {
    }
}
