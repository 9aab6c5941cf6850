/*
 * Plain mutable holder for crop, flip, rotation, grid, tilt, scale and offset values in public
 * fields, with no logic; its rectangles start as null.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.graphics.RectF;

public class CropState {
    public boolean flipped;
    public int flipMode;

    public boolean rotated;
    public int rotationMode;

    public boolean locked;
    public int cropMode;
    public int gridType;

    public RectF initialRect;
    public RectF cropRect;
    public RectF bounds;

    public float tiltOffset;
    public float tiltAngle;
    public int tiltState;
    public float tiltTime;
    public float minScale;
    public float startScale;

    public float offsetX;
    public float offsetY;
}
