/*
 * Joins an Android View to one GLView tree. setContentPane attaches the tree, so the tree's
 * invalidate and requestLayout calls reach this view, and Android's layout, draw and touch
 * callbacks are passed on to the pane.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The Android view that holds the gallery's drawn layer: it lays out its content pane to its own
 * size, renders it in onDraw and hands it the touches.
 */
public class GLRootView extends View {
    private GLView contentPane;

    public GLRootView(Context context) {
        super(context);
    }

    public void setContentPane(GLView content) {
        if (contentPane != null) {
            // The old pane and its children lose the root, so their invalidate calls no longer
            // redraw this view.
            contentPane.attachToRoot(null);
        }
        contentPane = content;
        content.attachToRoot(this);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentPane != null) {
            // The pane always gets exactly this view's size and sits at its top left.
            contentPane.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            contentPane.layout(0, 0, right - left, bottom - top);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Set before rendering so every animation in this frame reads the same time.
        AnimationTime.update();
        if (contentPane != null) {
            // Held while rendering, so code taking the same lock cannot change the pane mid-frame;
            // the finally releases it even if render throws.
            contentPane.lockRendering();
            try {
                contentPane.render(new CanvasGLCanvas(canvas));
            } finally {
                contentPane.unlockRendering();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // False without a pane, so Android does not treat the touch as consumed.
        return contentPane != null && contentPane.dispatchTouchEvent(event);
    }
}
