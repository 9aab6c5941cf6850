package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The flip tool's view: shows the photo's flip state (angles about the vertical and horizontal axes). */
public class FlipView extends View {
    float flipX;
    float flipY;

    public FlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlipState(float horizontal, float vertical) {
        flipX = horizontal;
        flipY = vertical;
        invalidate();
    }
}
