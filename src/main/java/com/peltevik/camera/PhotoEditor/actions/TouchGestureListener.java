/*
 * Maps taps to selected points and flings to swipe directions on a touch view. A fling is tested
 * in the order right, left, up, down, and only the first match fires. Each test needs enough speed
 * in that direction, movement mostly along that axis, and a minimum travel distance.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchView touchView;
    final int minVelocity;

    TouchGestureListener(TouchView touchView, int minVelocity) {
        this.touchView = touchView;
        this.minVelocity = minVelocity;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if (touchView.pointListener != null) {
            PointF point = new PointF();
            // The raw screen coordinates are converted by the view into the coordinates the point
            // listener expects.
            touchView.mapPoint(event.getX(), event.getY(), point);
            touchView.pointListener.onPointSelected(point);
        }
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (touchView.swipeListener != null) {
            float absX = Math.abs(velocityX);
            float absY = Math.abs(velocityY);
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // Horizontal swipes need travel beyond a quarter of the width, for example 270 px on a
            // 1080-px-wide view, and vertical swipes need a quarter of the height.
            int threshold = this.touchView.getWidth() / 4;
            int halfThreshold = this.touchView.getHeight() / 4;
            if (velocityX > minVelocity && absY < absX && dx > threshold) {
                touchView.swipeListener.onSwipeRight();
            } else {
                if (velocityX < (-minVelocity) && absY < absX && dx < (-threshold)) {
                    touchView.swipeListener.onSwipeLeft();
                } else {
                    if (velocityY < (-minVelocity) && absX < absY && dy < (-halfThreshold)) {
                        touchView.swipeListener.onSwipeUp();
                    } else {
                        // A downward swipe is stricter than the others: its vertical speed must be
                        // more than twice the horizontal.
                        if (velocityY > minVelocity && absX < absY / 2.0f && dy > halfThreshold) {
                            touchView.swipeListener.onSwipeDown();
                        }
                    }
                }
            }
        }
        // Flings always count as handled, even when no direction matches or no swipe listener is
        // set.
        return true;
    }
}
