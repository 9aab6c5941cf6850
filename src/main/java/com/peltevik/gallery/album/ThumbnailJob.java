package com.peltevik.gallery.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltevik.common.BitmapUtils;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

/**
 * Decodes an image file down to thumbnail size: type 1 a thumbnail of 320 px, other types a small
 * one of 160 px, on the shorter side.
 */
public class ThumbnailJob implements Job<Bitmap> {
    protected final GalleryApp app;
    protected final Path2 resolver;
    protected final int type;
    protected final String path;

    public ThumbnailJob(GalleryApp app, Path2 resolver, int type, String path) {
        this.app = app;
        this.resolver = resolver;
        this.type = type;
        this.path = path;
    }

    @Override
    public Bitmap run(CancelableTask task) {
        return decode(path, type == 1 ? 320 : 160);
    }

    /** The image sampled down so that its shorter side is about size pixels; null if unreadable. */
    static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = BitmapUtils.computeInSampleSizeFloor(Math.min(options.outWidth, options.outHeight), Math.min(options.outWidth, options.outHeight), size);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
