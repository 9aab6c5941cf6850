package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.peltevik.camera.PhotoEditor.filter.DepthEffect;

/**
 * A depth-of-field shape (its tag in the layout gives the DepthFilter's tilt state; 1 when none):
 * a touch on the photo sets the focus point, and letting go blurs the photo outside the focus
 * area, whose inner and outer radii are a sixth and a third of the photo's shown width.
 */
public class TiltTouchAction extends EffectAction {
    CropState state = new CropState();
    DepthEffect view = new DepthEffect();
    private TiltTouchView touchView;

    public TiltTouchAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        actionName = "TiltTouchAction";
    }

    private int shape() {
        try {
            return Integer.parseInt(String.valueOf(getTag()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    @Override
    public void applyEffect() {
        touchView = new TiltTouchView(getContext(), null);
        touchView.setTiltCallback(new TiltListener(this));
        touchView.setOnTouchListener(new FocusTouchListener());
        // The touch view lies over the photo as shown (EffectToolFactory.show): its size is the bounds.
        RectF shown = editor.shownPhoto();
        RectF bounds = new RectF(0, 0, Math.max(1, shown.width()), Math.max(1, shown.height()));
        state.cropRect = bounds;
        state.bounds = bounds;
        state.tiltState = shape();
        state.offsetX = bounds.centerX();
        state.offsetY = bounds.centerY();
        state.cropMode = (int) (bounds.width() / 6);
        state.gridType = (int) (bounds.width() / 3);
        state.minScale = 0;
        state.startScale = 0;
        editor.show(touchView);
        view.setTag(state);
        applyFilter(view, false, false);
    }

    /** A touch on the photo moves the focus there; the touch view goes on to handle it. */
    private class FocusTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            state.offsetX = event.getX();
            state.offsetY = event.getY();
            return false;
        }
    }

    /** The touch in progress no longer moves the focus point. */
    void cancelTilt() {
        if (touchView != null) {
            touchView.mHandler.removeMessages(1);
        }
    }

    @Override
    public void stopEffect() {
        cancelTilt();
        if (touchView != null && touchView.getParent() != null) {
            ((android.view.ViewGroup) touchView.getParent()).removeView(touchView);
        }
    }
}
