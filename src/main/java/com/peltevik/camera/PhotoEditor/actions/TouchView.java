package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** A touch surface over the photo: a tap gives a point in fractions of the view, a fling a swipe. */
public class TouchView extends View {
    PointCallback pointListener;
    SwipeListener swipeListener;
    private final GestureDetector gestures;

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new TouchGestureListener(this, 500));
    }

    /** The point (x, y) of the view as fractions of its size. */
    void mapPoint(float x, float y, PointF out) {
        out.set(x / Math.max(1, getWidth()), y / Math.max(1, getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event);
    }
}
