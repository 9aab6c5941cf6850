package com.peltevik.camera.PhotoEditor;

/** Told of a two-finger scale gesture by a GestureController. */
public class TouchListener {
    public boolean onScale(GestureController detector) {
        return false;
    }

    public boolean onScaleBegin(GestureController detector) {
        return true;
    }

    public void onScaleEnd(GestureController detector) {
    }
}
