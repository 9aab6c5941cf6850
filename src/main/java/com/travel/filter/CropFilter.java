/*
 * Describes a crop whose run replaces the image's bitmap with a sub-bitmap of it. The rectangle
 * follows the base fields in the Parcel.
 */
package com.travel.filter;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * Cuts the image down to a rectangle given in pixels.
 */
public class CropFilter extends BaseFilterDes {
    final int x;
    final int y;
    final int width;
    final int height;

    public CropFilter(int x, int y, int width, int height) {
        super("CropFilter", GLSLRender.FILTER_SHADER_NONE, 0);
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public CropFilter(Parcel in) {
        super(in);
        x = in.readInt();
        y = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public BaseFilter newFilter() {
        return new CPUFilter(this) {
            @Override
            public QImage ApplyFilter(QImage image) {
                // Clamping keeps the rectangle inside the image and at least one pixel each way:
                // on a 100×80 image, x 150 gives left 99 and width max(1, min(width, 1)) = 1, and
                // a negative x gives left 0.
                int left = Math.max(0, Math.min(x, image.getWidth() - 1));
                int top = Math.max(0, Math.min(y, image.getHeight() - 1));
                // The old bitmap is swapped out here, not recycled.
                image.bitmap = Bitmap.createBitmap(image.bitmap, left, top, Math.max(1, Math.min(width, image.getWidth() - left)),
                        Math.max(1, Math.min(height, image.getHeight() - top)));
                return image;
            }
        };
    }
}
