package com.travel.filter;

/**
 * Image statistics for automatic corrections.
 */
public class FilterAlgorithm {
    /** The last histogram counted: for red, green and blue, how many pixels have each level. */
    public static final int[][] rgbHistogram = new int[3][256];

    public static void nativeUpdateRGBHistogram(QImage image) {
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = new int[w * h];
        image.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        synchronized (rgbHistogram) {
            for (int[] channel : rgbHistogram) {
                java.util.Arrays.fill(channel, 0);
            }
            for (int pixel : pixels) {
                rgbHistogram[0][(pixel >> 16) & 0xff]++;
                rgbHistogram[1][(pixel >> 8) & 0xff]++;
                rgbHistogram[2][pixel & 0xff]++;
            }
        }
    }
}
