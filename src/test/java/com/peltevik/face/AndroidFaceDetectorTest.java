package com.peltevik.face;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidFaceDetectorTest {
    @Test
    public void withoutAFaceItGivesTheCentredFaceAndEyeRectangles() {
        AndroidFaceDetector detector = new AndroidFaceDetector();
        detector.init(RuntimeEnvironment.getApplication());
        Bitmap plain = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        plain.eraseColor(0xff808080);
        detector.detectFace(plain);
        assertFalse(detector.isFaceFound());
        // centre (200,300), eye distance 100
        assertEquals(new Rect(80, 210, 320, 440), detector.getFaceRects().get(0));
        assertEquals(new Rect(120, 280, 280, 328), detector.getEyeRects().get(0));
    }
}
