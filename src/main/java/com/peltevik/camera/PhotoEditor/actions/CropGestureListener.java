/*
 * Turns single-finger gestures into crop-frame drags. A press starts a drag at the touch point and
 * stores it as the last position, and each later scroll moves the frame while a drag mode is set.
 * Flings, long presses and taps do nothing.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CropGestureListener implements GestureDetector.OnGestureListener {
    final CropView view;

    CropGestureListener(CropView cropView) {
        view = cropView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        view.beginDrag(e.getX(), e.getY());
        view.lastX = e.getX();
        view.lastY = e.getY();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        if (view.dragMode != 0) {
            // GestureDetector reports scroll distance as old position minus new, so the negated
            // values give the finger's actual movement.
            view.drag(-distanceX, -distanceY);
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
