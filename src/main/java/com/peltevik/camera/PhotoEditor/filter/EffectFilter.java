/*
 * Stretches levels per channel: correct counts red, green and blue histograms, finds each
 * channel's clipping levels and applies them through a ColorMatrix drawn over the bitmap. Id 2
 * adds saturation 1.3 plus a shift that raises red and lowers blue. apply works on the buffer's
 * bitmap and applyQImage on the full-size image's bitmap.
 */
package com.peltevik.camera.PhotoEditor.filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.peltevik.camera.PhotoEditor.ImageBuffer;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

/**
 * An automatic correction: id 0 auto enhance stretches each colour channel's levels so that its
 * darkest and lightest half percent reach black and white; id 2 auto food does the same and makes
 * the colours richer and a little warmer.
 */
public class EffectFilter extends FilterEffect {
    private final int id;

    public EffectFilter(int id) {
        this.id = id;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public void apply(ImageBuffer oldbuffer, ImageBuffer newbuffer) {
        Bitmap result = oldbuffer.toBitmap();
        correct(result);
        newbuffer.setBitmap(result);
    }

    /** Corrects the full-size photo in place. */
    public void applyQImage(QImage image, Frame frame) {
        correct(image.getBitmap());
    }

    private void correct(Bitmap bitmap) {
        // Three 256-bin histograms share one array: red starts at 0, green at 256 and blue at 512.
        int[] histogram = new int[3 * 256];
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            bitmap.getPixels(row, 0, w, 0, y, w, 1);
            for (int p : row) {
                histogram[(p >> 16) & 0xff]++;
                histogram[256 + ((p >> 8) & 0xff)]++;
                histogram[512 + (p & 0xff)]++;
            }
        }
        float[] scale = new float[3];
        float[] shift = new float[3];
        // Half a percent of the pixels: a 1000x800 photo gives a cut of 4000. The long cast keeps
        // w*h from overflowing.
        long cut = (long) w * h / 200;
        for (int c = 0; c < 3; c++) {
            int lo = 0;
            int hi = 255;
            // Walks upward while the running count stays within cut. lo ends at the first level
            // whose count passes it, so at most cut pixels lie below lo.
            for (long n = 0; lo < 255 && (n += histogram[c * 256 + lo]) <= cut; lo++) {
            }
            for (long n = 0; hi > 0 && (n += histogram[c * 256 + hi]) <= cut; hi--) {
            }
            // For example, lo 20 and hi 220 give scale 1.275 and shift -25.5, mapping 20 to 0 and
            // 220 to 255. A channel with hi <= lo is left unchanged.
            scale[c] = hi > lo ? 255f / (hi - lo) : 1f;
            shift[c] = hi > lo ? -lo * scale[c] : 0f;
        }
        ColorMatrix matrix = new ColorMatrix(new float[] {scale[0], 0, 0, 0, shift[0], 0, scale[1], 0, 0, shift[1], 0, 0, scale[2], 0, shift[2], 0, 0, 0, 1, 0});
        if (id == 2) {
            ColorMatrix food = new ColorMatrix();
            food.setSaturation(1.3f);
            food.postConcat(new ColorMatrix(new float[] {1.05f, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0.95f, 0, 0, 0, 0, 0, 1, 0}));
            matrix.postConcat(food);
        }
        // Draws from a copy because the target bitmap is also the canvas being drawn into.
        Bitmap source = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(bitmap).drawBitmap(source, 0, 0, paint);
        source.recycle();
    }
}
