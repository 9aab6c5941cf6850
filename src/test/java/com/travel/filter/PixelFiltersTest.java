package com.travel.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PixelFiltersTest {
    /** 32x32: black and white squares of 2 pixels, with a red 8x8 square at (8, 4). */
    private static QImage image() {
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 32; y++) {
                bitmap.setPixel(x, y, x >= 8 && x < 16 && y >= 4 && y < 12 ? Color.RED : ((x / 2 + y / 2) % 2 == 0 ? Color.BLACK : Color.WHITE));
            }
        }
        return QImage.Bitmap2QImage(bitmap);
    }

    @Test
    public void cropKeepsTheRectangle() {
        QImage cropped = new CropFilter(8, 4, 8, 8).newFilter().ApplyFilter(image());
        assertEquals(8, cropped.getWidth());
        assertEquals(8, cropped.getHeight());
        assertEquals(Color.RED, cropped.bitmap.getPixel(0, 0));
        assertEquals(Color.RED, cropped.bitmap.getPixel(7, 7));
    }

    @Test
    public void colourAdjustAndTemperatureMoveTheChannels() {
        ColorFilter adjust = new ColorFilter(4);
        adjust.setColorAdjustParam(0, -1, 0);
        int gray = adjust.newFilter().ApplyFilter(image()).bitmap.getPixel(8, 4);
        assertEquals(Color.red(gray), Color.green(gray), 2);
        adjust.setColorAdjustParam(0, 0, 0.5f);
        assertTrue(Color.red(adjust.newFilter().ApplyFilter(image()).bitmap.getPixel(0, 0)) > 100);

        ColorFilter warmth = new ColorFilter(5);
        warmth.setColorTemParam(0, 1);
        int warm = warmth.newFilter().ApplyFilter(image()).bitmap.getPixel(2, 0);
        assertEquals(255, Color.red(warm));
        assertTrue(Color.blue(warm) < 220);
    }

    @Test
    public void depthBlursAwayFromTheFocusOnly() {
        QImage blurred = new DepthFilter(0, 4, 24, 3, 8, 0, 0.25f).newFilter().ApplyFilter(image());
        assertEquals(image().bitmap.getPixel(4, 24), blurred.bitmap.getPixel(4, 24));
        int far = blurred.bitmap.getPixel(30, 0);
        assertTrue(Color.green(far) > 40 && Color.green(far) < 215);
    }

    @Test
    public void histogramCountsEachLevel() {
        FilterAlgorithm.nativeUpdateRGBHistogram(image());
        assertEquals(64, FilterAlgorithm.rgbHistogram[0][255] - FilterAlgorithm.rgbHistogram[1][255]);
        assertEquals(32 * 32, java.util.Arrays.stream(FilterAlgorithm.rgbHistogram[2]).sum());
    }
}
