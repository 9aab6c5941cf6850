package com.peltevik.camera.PhotoEditor.filter;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.travel.filter.BaseFilter;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.QImage;

/** Runs a com.travel.filter descriptor over a preview buffer, as the full-size path runs it over the photo. */
final class PreviewFilters {
    private PreviewFilters() {
    }

    static void run(BaseFilterDes des, ImageBuffer source, ImageBuffer target) {
        QImage image = QImage.Bitmap2QImage(source.getBitmap());
        BaseFilter filter = des.newFilter();
        QImage result = filter.ApplyFilter(image);
        target.setBitmap((result == null ? image : result).getBitmap());
    }
}
