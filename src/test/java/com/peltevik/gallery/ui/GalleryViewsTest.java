/*
 * Puts a PullRefreshView into a 300×300 GLRootView, draws it into a bitmap and checks single
 * pixels. When nothing is shown, the centre pixel stays transparent. After showHeader, a grey icon
 * pixel appears in column 150 between rows 100 and 149. After startLoading and 600 ms of looper
 * time, the centre pixel is mostly blue, and after stopLoading it is transparent again.
 */
package com.peltevik.gallery.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.peltevik.gallery.app.AppBridge;
import com.peltevik.gallery.ui.imp.PullRefreshView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GalleryViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * A new ARGB_8888 bitmap starts with every pixel at 0, which is transparent, so a pixel still
     * at 0 after drawing means nothing was painted there.
     */
    private static Bitmap draw(GLRootView root) {
        Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        return screen;
    }

    @Test
    public void anEmptySetShowsItsIconAndLoadingShowsTheSpinner() {
        PullRefreshView grid = new PullRefreshView(new AppBridge(activity), new LayoutSpec(), 5);
        GLRootView view = new GLRootView(activity);
        view.setContentPane(grid);
        view.layout(0, 0, 300, 300);
        assertEquals(0, draw(view).getPixel(150, 150));

        grid.showHeader();
        Bitmap empty = draw(view);
        // The icon's exact row is not fixed, so the test scans 50 rows of the centre column and
        // passes if any of them has the opaque grey 0xff9e9e9e.
        boolean icon = false;
        for (int y = 100; y < 150; y++) {
            icon |= empty.getPixel(150, y) == 0xff9e9e9e;
        }
        assertTrue(icon);

        grid.hideHeader();
        grid.startLoading();
        // Runs main-looper work posted up to 600 ms ahead in fake time, so the spinner has started
        // drawing before it is sampled.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        int spinner = draw(view).getPixel(150, 150);
        // Only the colour family is checked (blue above 200, red below 100), so a frame of the
        // animation or antialiasing does not fail the test.
        assertTrue(Color.blue(spinner) > 200 && Color.red(spinner) < 100);
        grid.stopLoading();
        assertEquals(0, draw(view).getPixel(150, 150));
    }
}
