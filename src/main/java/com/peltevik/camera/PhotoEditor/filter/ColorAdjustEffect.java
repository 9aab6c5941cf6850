package com.peltevik.camera.PhotoEditor.filter;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.travel.filter.ColorFilter;

/**
 * Contrast, saturation and brightness from the sliders (0 to 1, one half leaving the photo as it
 * is). The preview runs the same colour matrix as the full-size ColorFilter.
 */
public class ColorAdjustEffect extends FilterEffect {
    public float mContrast;
    public float mSaturation;
    public float mBrightness;

    public void setAdjustParams(float contrast, float saturation, float brightness) {
        mContrast = contrast - 0.5f;
        mSaturation = saturation - 0.5f;
        mBrightness = (brightness - 0.5f) / 2;
        markDirty();
    }

    @Override
    public int getId() {
        return 1;
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        ColorFilter filter = new ColorFilter(4);
        filter.setColorAdjustParam(mContrast, mSaturation, mBrightness);
        PreviewFilters.run(filter, oldbuffer, newbuffer);
    }
}
