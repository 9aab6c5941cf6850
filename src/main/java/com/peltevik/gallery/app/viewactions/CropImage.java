/*
 * Loads the photo named by the intent's uri and keeps the crop as fractions of the photo, so one
 * rectangle serves both the fitted copy on screen and the full-size pixels. onCreate starts a
 * thread that finds the indexed item, and back on the main thread startLoading submits two pool
 * jobs, a region decoder and a display bitmap. handleRegionDecoder and onBitmapLoaded both end in
 * showCrop, which draws only once the decoder is set and the view has a width. Done turns the
 * fractions into photo pixels and starts one save job, and onDestroy cancels the jobs that were
 * started.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.CropShadowView;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.CancellableThread;
import com.peltevik.gallery.util.JobResult;
import com.peltevik.gallery.util.ThreadPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Crops a photo (action com.android.camera.action.CROP): the user moves and sizes a rectangle over
 * it, and Done hands the part inside back as the caller's extras ask: "return-data" as a bitmap,
 * "output" as a JPEG file, "set-as-wallpaper" as the wallpaper, or else as a new photo beside the
 * first one.
 */
public class CropImage extends Activity {
    /**
     * Handles of the pool jobs, kept so onDestroy can cancel them; saveTask being set also blocks
     * a second save.
     */
    JobResult loadBitmapTask;
    JobResult loadRegionTask;
    JobResult saveTask;
    Handler mainHandler;
    Intent resultIntent;
    /** The rectangle, as parts of the photo's width and height. */
    final RectF cropRect = new RectF(0.1f, 0.1f, 0.9f, 0.9f);
    /**
     * Draws the rectangle, and CropRectTouchListener also reads it to map the rectangle into view
     * pixels.
     */
    CropShadowView shadowView;
    private final ActivityBase activityBase = new ActivityBase();
    private final ThreadPool threadPool = new ThreadPool();
    private ProgressDialog progressDialog;
    private ImageView imageView;
    /**
     * Null until the decoder arrives; getScale, the source size getters, showCrop and
     * onSaveClicked each treat null as not ready.
     */
    private BitmapRegionDecoder regionDecoder;
    private Bitmap shownBitmap;
    /**
     * Written by the finder thread and read on the main thread only after runOnUiThread hands
     * control back.
     */
    private MediaItem mediaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image);
        imageView = (ImageView) findViewById(R.id.crop_image_view);
        shadowView = (CropShadowView) findViewById(R.id.crop_shadow);
        shadowView.setOnTouchListener(new CropRectTouchListener(this));
        findViewById(R.id.crop_done).setOnClickListener(new CropDoneClickListener(this));
        findViewById(R.id.crop_cancel).setOnClickListener(new CropCancelClickListener(this));
        mainHandler = new CropMessageHandler(this, activityBase, true);
        // Not cancelable, so it stays up until dismissProgressDialog runs.
        progressDialog = ProgressDialog.show(this, null, null, true, false);
        Uri uri = getIntent().getData();
        new Thread(new FindItemRunnable(uri), "CropImage").start();
    }

    /** Finds the indexed photo off the main thread, then loads it on the main thread. */
    private class FindItemRunnable implements Runnable {
        private final Uri uri;

        FindItemRunnable(Uri uri) {
            this.uri = uri;
        }

        @Override
        public void run() {
            mediaItem = findItem(uri);
            runOnUiThread(new StartLoadingRunnable());
        }
    }

    private class StartLoadingRunnable implements Runnable {
        @Override
        public void run() {
            startLoading();
        }
    }

    /** The indexed photo at the uri's file, or null. */
    private MediaItem findItem(Uri uri) {
        DataManager dataManager = ((GalleryApp) getApplication()).getDataManager();
        Path2 path = dataManager.getMediaItem(uri, null);
        // A uri with no indexed path yields null, which startLoading answers with message 8 and no
        // decoding.
        return path == null ? null : (MediaItem) dataManager.getMediaObject(path);
    }

    private void startLoading() {
        if (mediaItem == null) {
            mainHandler.sendEmptyMessage(8);
            return;
        }
        // Both jobs start at once: the decoder gives the source size and the full-size crop, while
        // the bitmap is only what the image view shows.
        loadRegionTask = threadPool.submit(new CropRegionDecoderProvider(this, mediaItem), new CropDecodeCallback(this));
        loadBitmapTask = threadPool.submit(new CropBitmapProvider(this, mediaItem), new CropBitmapCallback(this));
    }

    void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    void handleRegionDecoder(BitmapRegionDecoder decoder) {
        regionDecoder = decoder;
        shadowView.setSourceSize(decoder.getWidth(), decoder.getHeight());
        showCrop();
    }

    void onBitmapLoaded(Bitmap bitmap) {
        shownBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        showCrop();
    }

    /** The photo fits the view; the rectangle is drawn over it at the same scale. */
    void showCrop() {
        // Both loads call here, so the order they finish in does not matter once the view is laid
        // out; before layout the width is 0.
        if (regionDecoder == null || shadowView.getWidth() == 0) {
            return;
        }
        shadowView.setCrop(cropRect, getScale());
        shadowView.invalidate();
    }

    float getScale() {
        // Fit scale: a 4000x3000 photo in a 1080x1440 view gives min(0.27, 0.48) = 0.27, so the
        // photo is drawn 1080x810.
        return regionDecoder == null ? 1f : Math.min((float) shadowView.getWidth() / regionDecoder.getWidth(),
                (float) shadowView.getHeight() / regionDecoder.getHeight());
    }

    int getSourceWidth() {
        return regionDecoder == null ? 0 : regionDecoder.getWidth();
    }

    int getSourceHeight() {
        return regionDecoder == null ? 0 : regionDecoder.getHeight();
    }

    void onSaveClicked() {
        // Ignored until the decoder exists and while a save job is set, so repeated taps start a
        // single save.
        if (regionDecoder == null || saveTask != null) {
            return;
        }
        // Fractions to photo pixels: the default 0.1 to 0.9 rectangle on a 4000x3000 photo becomes
        // (400, 300, 3600, 2700).
        RectF rect = new RectF(cropRect.left * getSourceWidth(), cropRect.top * getSourceHeight(),
                cropRect.right * getSourceWidth(), cropRect.bottom * getSourceHeight());
        progressDialog = ProgressDialog.show(this, null, null, true, false);
        saveTask = threadPool.submit(new CropResultTask(this, rect), new CropSaveCallback(this));
    }

    /** The part of the full photo inside rect, in the photo's pixels. */
    Bitmap getCroppedImage(Rect rect) {
        // Null options decode at full resolution, so the bitmap has the rectangle's size in
        // pixels.
        return regionDecoder.decodeRegion(rect, null);
    }

    /** Writes the bitmap as a JPEG to the uri on a worker that cancelling the task stops. */
    boolean saveOutput(CancelableTask task, Bitmap bitmap, Uri uri) {
        OutputWriter writer = new OutputWriter(bitmap, uri);
        CancellableThread worker = new CancellableThread(writer, "CropImage save");
        // The cancel listener gets the worker before it starts, so a cancel during the write can
        // reach it.
        task.setCancelListener(new CropCancelListener(this, worker));
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            // An interrupted wait counts as failure even though the worker may still be writing.
            return false;
        }
        // A write that finished while its task was cancelled still reports false.
        return writer.saved && !task.isCancelled();
    }

    /** Writes the bitmap as a JPEG to the uri; saved tells whether it was written. */
    private class OutputWriter implements Runnable {
        private final Bitmap bitmap;
        private final Uri uri;
        /**
         * Set on the worker thread and read by saveOutput after join.
         */
        volatile boolean saved;

        OutputWriter(Bitmap bitmap, Uri uri) {
            this.bitmap = bitmap;
            this.uri = uri;
        }

        @Override
        public void run() {
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException | RuntimeException e) {
                // Any IO or runtime failure, a missing stream included, ends as saved false
                // instead of escaping the worker thread.
                saved = false;
            }
        }
    }

    boolean setAsWallpaper(CancelableTask task, Bitmap bitmap) {
        try {
            WallpaperManager.getInstance(this).setBitmap(bitmap);
            return true;
        } catch (IOException e) {
            // Only an IOException from the wallpaper manager reports false.
            return false;
        }
    }

    /** Saves the crop as a new photo beside the first one and tells the media store of it. */
    Uri saveToMediaStore(CancelableTask task, Bitmap bitmap) {
        File source = new File(mediaItem.getFilePath());
        // The name carries the current time in milliseconds, so crops made at different moments do
        // not overwrite each other.
        File file = new File(source.getParentFile(), "crop_" + System.currentTimeMillis() + ".jpg");
        boolean written;
        try (FileOutputStream out = new FileOutputStream(file)) {
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // The partly written file is removed so no broken JPEG is left beside the photo.
            file.delete();
            return null;
        }
        if (!written) {
            file.delete();
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // A null or failed insert still returns the file's uri, since the JPEG itself was
            // written.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri != null ? uri : Uri.fromFile(file);
        } catch (RuntimeException e) {
            return Uri.fromFile(file);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        dismissProgressDialog();
        for (JobResult task : new JobResult[] {loadBitmapTask, loadRegionTask, saveTask}) {
            if (task != null) {
                task.cancel();
            }
        }
        if (regionDecoder != null) {
            // Frees the decoder's native memory now instead of waiting for garbage collection.
            regionDecoder.recycle();
        }
        super.onDestroy();
    }
}
