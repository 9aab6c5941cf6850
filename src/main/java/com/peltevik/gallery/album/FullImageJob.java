/*
 * Decodes the image file at its path whole, with no sampling; BitmapFactory gives null when the
 * file can't be decoded.
 */
package com.peltevik.gallery.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltevik.gallery.util.CancelableTask;
import com.peltevik.gallery.util.Job;

/**
 * An image file decoded whole.
 */
public class FullImageJob implements Job<Bitmap> {
    private final String path;

    public FullImageJob(String path) {
        this.path = path;
    }

    @Override
    public Bitmap run(CancelableTask task) {
        return BitmapFactory.decodeFile(path);
    }
}
