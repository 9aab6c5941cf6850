package com.peltevik.gallery.util;

/**
 * Work that a thread pool runs, giving a result; the task says whether it was cancelled.
 */
public interface Job<T> {
    T run(CancelableTask task);
}
