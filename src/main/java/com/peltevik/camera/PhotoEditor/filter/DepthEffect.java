/*
 * Preview step for depth-of-field blur: it reads the CropState held as its tag and runs a
 * DepthFilter over the buffer. When there is no state, the shape is 0 or there is no cropRect, the
 * buffer is copied unchanged.
 */
package com.peltevik.camera.PhotoEditor.filter;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.peltevik.camera.PhotoEditor.actions.CropState;
import com.travel.filter.DepthFilter;

/** The depth-of-field step; its tag is the tilt's CropState (shape, focus point in view pixels, radii). */
public class DepthEffect extends FilterEffect {
    private Object tag;

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
        markDirty();
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        CropState state = (CropState) tag;
        if (state == null || state.tiltState == 0 || state.cropRect == null) {
            newbuffer.copyFrom(oldbuffer);
            return;
        }
        // The state is in view pixels of the shown photo. A 500-wide buffer under a 1000-wide
        // cropRect gives 0.5, which halves the focus point and both radii.
        float scale = oldbuffer.width() / state.cropRect.width();
        DepthFilter filter = new DepthFilter(state.tiltState, state.offsetX * scale, state.offsetY * scale, (int) (state.cropMode * scale),
                (int) (state.gridType * scale), state.startScale + (float) Math.PI * state.tiltAngle / 180f, state.minScale);
        PreviewFilters.run(filter, oldbuffer, newbuffer);
    }
}
