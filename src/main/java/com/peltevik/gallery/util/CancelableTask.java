package com.peltevik.gallery.util;

/**
 * A media object whose loading can be cancelled.
 */
public interface CancelableTask {
    boolean isCancelled();

    void setLoadingListener(JobCancelListener listener);

    boolean supportsOperation(int operations);
}
