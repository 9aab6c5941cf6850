package com.peltevik.camera.PhotoEditor;

/** Told by the effects bar that the filter it was to show is gone. */
public interface EffectsBarListener {
    void onFilterMissing();
}
