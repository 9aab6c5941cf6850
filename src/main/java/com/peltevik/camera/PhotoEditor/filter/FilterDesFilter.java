package com.peltevik.camera.PhotoEditor.filter;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.travel.filter.BaseFilterDes;

/** A filter of the filter panel, as a preview step: its descriptor's filter over the buffer. */
public class FilterDesFilter extends FilterEffect {
    public BaseFilterDes mFilterDes;

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        PreviewFilters.run(mFilterDes, oldbuffer, newbuffer);
    }
}
