package com.peltevik.camera.PhotoEditor.filter;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.travel.filter.ColorFilter;

/**
 * Warmth and tint from the sliders (0 to 1, one half leaving the photo as it is); the preview runs
 * the same colour scaling as the full-size ColorFilter.
 */
public class ScaleEffect extends FilterEffect {
    public float mScaleC;
    public float mScaleT;

    public void setScale(float temperature, float tint) {
        mScaleT = (temperature - 0.5f) * 2;
        mScaleC = (tint - 0.5f) * 2;
        markDirty();
    }

    @Override
    public int getId() {
        return 2;
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        ColorFilter filter = new ColorFilter(5);
        filter.setColorTemParam(mScaleC, mScaleT);
        PreviewFilters.run(filter, oldbuffer, newbuffer);
    }
}
