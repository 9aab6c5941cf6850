package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The rotate tool's view: shows the angle the photo is turned by. */
public class RotateView extends View {
    float angle;

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRotationAngle(float angle) {
        this.angle = angle;
        invalidate();
    }
}
