/*
 * Describes a colour filter whose run redraws the bitmap onto itself through a colour matrix built
 * from the stored values. The values follow the base fields in the Parcel, read back in the order
 * they are written.
 */
package com.travel.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Parcel;

/**
 * Colour adjustment (type 4: contrast, saturation and brightness) or colour temperature (type 5:
 * tint and warmth). Each value runs from -1 to 1; 0 leaves the image as it is.
 */
public class ColorFilter extends BaseFilterDes {
    /**
     * Only 5 selects the temperature path; every other value, not just 4, takes the adjustment
     * path.
     */
    final int type;
    float contrast;
    float saturation;
    float brightness;
    float scaleC;
    float scaleT;

    public ColorFilter(int type) {
        super("ColorFilter", GLSLRender.FILTER_SHADER_NONE, 0);
        this.type = type;
    }

    public ColorFilter(Parcel in) {
        super(in);
        type = in.readInt();
        contrast = in.readFloat();
        saturation = in.readFloat();
        brightness = in.readFloat();
        scaleC = in.readFloat();
        scaleT = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(type);
        dest.writeFloat(contrast);
        dest.writeFloat(saturation);
        dest.writeFloat(brightness);
        dest.writeFloat(scaleC);
        dest.writeFloat(scaleT);
    }

    public void setColorAdjustParam(float contrast, float saturation, float brightness) {
        this.contrast = contrast;
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public void setColorTemParam(float scaleC, float scaleT) {
        this.scaleC = scaleC;
        this.scaleT = scaleT;
    }

    /** The colour matrix of the adjustment. */
    ColorMatrix matrix() {
        ColorMatrix matrix = new ColorMatrix();
        // With scaleT 1 red is multiplied by 1.2 and blue by 0.8; with scaleC -1 green by 0.8.
        if (type == 5) {
            // warmth raises red and lowers blue; tint raises green
            matrix.setScale(1 + 0.2f * scaleT, 1 + 0.2f * scaleC, 1 - 0.2f * scaleT, 1);
            return matrix;
        }
        // A saturation of 0 gives setSaturation(1), the identity; -1 gives 0, full grey.
        matrix.setSaturation(1 + saturation);
        float scale = 1 + contrast;
        // The shift keeps mid-grey fixed under contrast: contrast 0.5 gives scale 1.5 and shift
        // 128 × -0.5 = -64, so 128 maps to 128. Brightness 1 then adds 255.
        float shift = 128 * (1 - scale) + 255 * brightness;
        // postConcat applies the contrast and brightness after the saturation.
        matrix.postConcat(new ColorMatrix(new float[] {scale, 0, 0, 0, shift, 0, scale, 0, 0, shift, 0, 0, scale, 0, shift, 0, 0, 0, 1, 0}));
        return matrix;
    }

    @Override
    public BaseFilter newFilter() {
        return new CPUFilter(this) {
            @Override
            public QImage ApplyFilter(QImage image) {
                // Drawing reads from a separate copy so the canvas never samples pixels it has
                // already changed; Canvas also needs image.bitmap to be mutable.
                Bitmap source = image.bitmap.copy(Bitmap.Config.ARGB_8888, false);
                Paint paint = new Paint();
                paint.setColorFilter(new ColorMatrixColorFilter(matrix()));
                new Canvas(image.bitmap).drawBitmap(source, 0, 0, paint);
                source.recycle();
                return image;
            }
        };
    }
}
