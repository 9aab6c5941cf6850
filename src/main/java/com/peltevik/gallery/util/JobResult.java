package com.peltevik.gallery.util;

import java.util.concurrent.Future;

/**
 * A job handed to a thread pool: its result once done, and a way to cancel it.
 */
public class JobResult<T> {
    private volatile T result;
    private volatile boolean cancelled;
    Future<?> future;

    public T get() {
        return result;
    }

    void set(T result) {
        this.result = result;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
        }
    }
}
