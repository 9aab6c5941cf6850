package com.peltevik.gallery.album;

import android.graphics.Bitmap;

import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

/**
 * An image file decoded to screen size, about 1024 px on its shorter side.
 */
public class LargeThumbnailJob implements Job<Bitmap> {
    private final String path;

    public LargeThumbnailJob(String path) {
        this.path = path;
    }

    @Override
    public Bitmap run(CancelableTask task) {
        return ThumbnailJob.decode(path, 1024);
    }
}
