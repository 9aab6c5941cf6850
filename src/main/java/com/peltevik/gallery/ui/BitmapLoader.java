/*
 * Keeps one bitmap job and its result under the object's lock, while subclasses supply how the job
 * is submitted, how a bitmap is freed and what follows when it arrives. The job reports back
 * through onDone, which keeps the bitmap only if that job is still the current one.
 */
package com.peltevik.gallery.ui;

import android.graphics.Bitmap;

import com.peltevik.gallery.util.JobCompleteListener;
import com.peltevik.gallery.util.JobResult;

/**
 * Loads one bitmap through a job: startLoad submits it once, the result is kept until recycled.
 */
public abstract class BitmapLoader implements JobCompleteListener<Bitmap> {
    private JobResult<Bitmap> task;
    private Bitmap bitmap;
    /**
     * Set once a result is kept and never cleared here, so after that startLoad submits nothing.
     */
    private boolean done;

    public synchronized void startLoad() {
        if (task == null && !done) {
            task = submitBitmapTask(this);
        }
    }

    public synchronized void cancelLoad() {
        // Dropping task makes a late onDone from the cancelled job fail the identity check, so its
        // bitmap is freed there.
        if (task != null && !done) {
            task.cancel();
            task = null;
        }
    }

    public synchronized boolean isRequestInProgress() {
        return task != null && !done;
    }

    public synchronized Bitmap getBitmap() {
        return bitmap;
    }

    public synchronized void recycle() {
        cancelLoad();
        if (bitmap != null) {
            recycleBitmap(bitmap);
            bitmap = null;
        }
    }

    @Override
    public void onDone(JobResult<Bitmap> result) {
        Bitmap loaded = result.get();
        synchronized (this) {
            // A result from a cancelled or replaced job is kept by no one and is freed here.
            if (task != result) {
                if (loaded != null) {
                    recycleBitmap(loaded);
                }
                return;
            }
            done = true;
            bitmap = loaded;
        }
        // Called after the lock is released, with the same bitmap that getBitmap now returns.
        onLoadComplete(loaded);
    }

    protected abstract void recycleBitmap(Bitmap bitmap);

    protected abstract JobResult<Bitmap> submitBitmapTask(JobCompleteListener<Bitmap> listener);

    protected abstract void onLoadComplete(Bitmap bitmap);
}
