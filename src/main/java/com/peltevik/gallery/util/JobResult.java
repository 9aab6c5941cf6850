package com.peltevik.gallery.util;

import java.util.concurrent.Future;

/**
 * A job handed to a thread pool: its result once done, and a way to cancel it. The job sees it as
 * its task, and may ask to hear when it is cancelled.
 */
public class JobResult<T> implements CancelableTask {
    private volatile T result;
    private volatile boolean cancelled;
    Future<?> future;
    private JobCancelListener cancelListener;

    public T get() {
        return result;
    }

    void set(T result) {
        this.result = result;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public synchronized void setCancelListener(JobCancelListener listener) {
        cancelListener = listener;
        if (cancelled && listener != null) {
            listener.onCancel();
        }
    }

    public void cancel() {
        synchronized (this) {
            cancelled = true;
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
        if (future != null) {
            future.cancel(false);
        }
    }
}
