package com.peltevik.gallery.album;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Bitmaps of one size kept for reuse, up to a number of them.
 */
public class BitmapPool {
    private final int width;
    private final int height;
    private final int capacity;
    private final ArrayList<Bitmap> pool = new ArrayList<Bitmap>();

    public BitmapPool(int width, int height, int capacity) {
        this.width = width;
        this.height = height;
        this.capacity = capacity;
    }

    /** Keeps the bitmap when it has the pool's size and there is room; recycles it otherwise. */
    public synchronized void put(Bitmap bitmap) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height && pool.size() < capacity) {
            pool.add(bitmap);
        } else {
            bitmap.recycle();
        }
    }

    public synchronized void clear() {
        pool.clear();
    }
}
