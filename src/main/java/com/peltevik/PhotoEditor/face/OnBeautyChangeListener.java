/*
 * Callback that receives the shared parameter object whenever the control view reports a change.
 */
package com.peltevik.PhotoEditor.face;

public interface OnBeautyChangeListener {
    void onBeautyChanged(FaceBeautyParams params);
}
