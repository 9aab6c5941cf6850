package com.peltevik.camera.PhotoEditor;

/** Told when the photo is touched and let go: the editor shows the original meanwhile. */
public interface ActionListener {
    void onTouchDown();

    void onTouchUp();
}
