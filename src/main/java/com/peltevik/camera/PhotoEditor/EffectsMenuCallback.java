/*
 * Callbacks a menu uses to report that it was hidden or moved.
 */
package com.peltevik.camera.PhotoEditor;

public interface EffectsMenuCallback {
    void onHidden();

    void onPositionChanged(int x, int y);
}
