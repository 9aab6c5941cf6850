package com.peltevik.camera.PhotoEditor;

/** Told the result of a full-size request: a Boolean, or for a save the new photo's Uri. */
public interface RequestOptions {
    void onResult(Object result);
}
