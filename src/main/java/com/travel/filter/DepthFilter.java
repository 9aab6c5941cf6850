package com.travel.filter;

import android.graphics.Bitmap;
import android.os.Parcel;

/**
 * Depth of field: the image stays sharp around a focus point (x, y) and is blurred away from it.
 * With tiltState 1 the sharp part is a band through the point at the given angle (radians),
 * otherwise a circle round it; it is sharp within inner pixels and fully blurred from outer pixels
 * on. The blur is a reduced copy scaled back up, minScale being how far it is reduced.
 */
public class DepthFilter extends BaseFilterDes {
    final int tiltState;
    final float x;
    final float y;
    final int inner;
    final int outer;
    final float angle;
    final float minScale;

    public DepthFilter(int tiltState, float x, float y, int inner, int outer, float angle, float minScale) {
        super("DepthFilter", GLSLRender.FILTER_SHADER_NONE, 0);
        this.tiltState = tiltState;
        this.x = x;
        this.y = y;
        this.inner = inner;
        this.outer = outer;
        this.angle = angle;
        this.minScale = minScale;
    }

    public DepthFilter(Parcel in) {
        super(in);
        tiltState = in.readInt();
        x = in.readFloat();
        y = in.readFloat();
        inner = in.readInt();
        outer = in.readInt();
        angle = in.readFloat();
        minScale = in.readFloat();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(tiltState);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(inner);
        dest.writeInt(outer);
        dest.writeFloat(angle);
        dest.writeFloat(minScale);
    }

    /** How far a pixel is from the sharp part's centre. */
    float distance(int px, int py) {
        if (tiltState == 1) {
            return Math.abs((px - x) * (float) Math.sin(angle) - (py - y) * (float) Math.cos(angle));
        }
        return (float) Math.hypot(px - x, py - y);
    }

    @Override
    public BaseFilter newFilter() {
        return new CPUFilter(this) {
            @Override
            public QImage ApplyFilter(QImage image) {
                int w = image.getWidth();
                int h = image.getHeight();
                float scale = minScale > 0 && minScale < 1 ? minScale : 0.125f;
                Bitmap small = Bitmap.createScaledBitmap(image.bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
                Bitmap blurred = Bitmap.createScaledBitmap(small, w, h, true);
                int[] sharp = new int[w * h];
                int[] soft = new int[w * h];
                image.bitmap.getPixels(sharp, 0, w, 0, 0, w, h);
                blurred.getPixels(soft, 0, w, 0, 0, w, h);
                for (int py = 0; py < h; py++) {
                    for (int px = 0; px < w; px++) {
                        float d = distance(px, py);
                        float t = d <= inner ? 0 : d >= outer ? 1 : (d - inner) / Math.max(1, outer - inner);
                        int i = py * w + px;
                        sharp[i] = mix(sharp[i], soft[i], t);
                    }
                }
                image.bitmap.setPixels(sharp, 0, w, 0, 0, w, h);
                small.recycle();
                blurred.recycle();
                return image;
            }
        };
    }

    private static int mix(int a, int b, float t) {
        int result = 0xff000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int ca = (a >> shift) & 0xff;
            int cb = (b >> shift) & 0xff;
            result |= Math.round(ca + (cb - ca) * t) << shift;
        }
        return result;
    }
}
