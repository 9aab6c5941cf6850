/*
 * Drives CropImage as another app would, with the crop action, a file Uri of an indexed JPEG and
 * the caller's extras. It checks the three ways the activity ends: a returned Rect and Bitmap, a
 * JPEG written to an output Uri, or no result. crop() lays out storage and builds the activity,
 * and await() and done() let its background decode and main-looper work run before anything is
 * asserted.
 */
package com.peltevik.gallery.app.viewactions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.peltevik.gallery.R;
import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.scan.MediaStoreRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Cropping a photo for another app: return the part, write it, or cancel. (Setting the wallpaper
 * is not run here: Robolectric's WallpaperManager shadow does not load on SDK 35.)
 */
@RunWith(RobolectricTestRunner.class)
public class CropImageTest {
    private File photo;

    /**
     * Each call writes the storage afresh: a.jpg in Trip and a bad.jpg of plain text beside it,
     * then indexes and installs the media-store recorder. photo keeps the readable file so later
     * steps can find its folder.
     */
    private CropImage crop(Intent extras) throws Exception {
        File root = Media.mountStorage();
        photo = Media.jpeg(new File(root, "Trip"), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(new File(root, "Trip/bad.jpg"))) {
            out.write("not a photo".getBytes());
        }
        Media.index();
        MediaStoreRecorder.install();
        BitmapFactory.decodeFile(photo.getPath());
        Intent intent = new Intent("com.android.camera.action.CROP", Uri.fromFile(photo)).putExtras(extras);
        return Robolectric.buildActivity(CropImage.class, intent).setup().get();
    }

    /**
     * Callers return null until their condition holds; each attempt first moves the main looper's
     * clock by 50 ms so that posted and delayed work gets to run.
     */
    private static <T> T await(java.util.concurrent.Callable<T> call) throws Exception {
        return Media.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return call.call();
        });
    }

    private static void done(CropImage crop) throws Exception {
        // Waits for a source width of 64, the decoded photo's, before pressing Done; the result
        // code is checked only once the activity is finishing.
        await(() -> crop.getSourceWidth() == 64 ? true : null);
        crop.findViewById(R.id.crop_done).performClick();
        await(() -> crop.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(crop).getResultCode());
    }

    @Test
    public void draggedCornerSetsTheReturnedPart() throws Exception {
        CropImage crop = crop(new Intent().putExtra("return-data", true));
        await(() -> crop.getSourceWidth() == 64 ? true : null);
        // the bottom-right corner is dragged onto the photo's: the part grows to the photo's edges there
        android.graphics.RectF shown = crop.shadowView.mapToView(crop.cropRect);
        long down = SystemClock.uptimeMillis();
        // All three events share one down time and only the position moves, 500 pixels past the
        // corner in both directions, so the corner is pulled as far as the photo allows.
        crop.shadowView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, shown.right, shown.bottom, 0));
        crop.shadowView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_MOVE, shown.right + 500, shown.bottom + 500, 0));
        crop.shadowView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, shown.right + 500, shown.bottom + 500, 0));
        done(crop);
        Intent result = Shadows.shadowOf(crop).getResultIntent();
        // The part's left and top stay at 6 and 5 while right and bottom stop at the photo's 64 by
        // 48, so the returned bitmap is 64 - 6 = 58 wide and 48 - 5 = 43 high.
        assertEquals(new Rect(6, 5, 64, 48), result.getParcelableExtra("cropped-rect"));
        Bitmap data = result.getParcelableExtra("data");
        assertEquals(58, data.getWidth());
        assertEquals(43, data.getHeight());
    }

    @Test
    public void outputGetsTheCroppedJpeg() throws Exception {
        File out = new File(RuntimeEnvironment.getApplication().getFilesDir(), "out.jpg");
        CropImage crop = crop(new Intent().putExtra("output", Uri.fromFile(out)));
        done(crop);
        Bitmap written = BitmapFactory.decodeFile(out.getPath());
        // With no drag, the part written is the one the activity starts with: 52 by 38 of the
        // 64-wide photo.
        assertEquals(52, written.getWidth());
        assertEquals(38, written.getHeight());
    }

    @Test
    public void cancelAndAnUnreadablePhotoEndWithoutAResult() throws Exception {
        CropImage crop = crop(new Intent());
        crop.findViewById(R.id.crop_cancel).performClick();
        // Cancel sets RESULT_CANCELED at once, so no wait is needed before checking.
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());

        Intent bad = new Intent("com.android.camera.action.CROP", Uri.fromFile(new File(photo.getParentFile(), "bad.jpg")));
        CropImage unreadable = Robolectric.buildActivity(CropImage.class, bad).setup().get();
        // bad.jpg holds text, so decoding fails; the activity finishes and its latest toast is the
        // decode error string.
        await(() -> unreadable.isFinishing() ? true : null);
        assertEquals(unreadable.getString(R.string.family_modified_albumface_decode_error), ShadowToast.getTextOfLatestToast());

        // a folder that the index doesn't hold yet
        File unindexed = Media.jpeg(new File(photo.getParentFile().getParentFile(), "New"), "n.jpg");
        CropImage fresh = Robolectric.buildActivity(CropImage.class, new Intent("com.android.camera.action.CROP", Uri.fromFile(unindexed))).setup().get();
        await(() -> fresh.isFinishing() ? true : null);
        assertEquals(fresh.getString(R.string.family_modified_albumface_decode_error), ShadowToast.getTextOfLatestToast());
    }
}
