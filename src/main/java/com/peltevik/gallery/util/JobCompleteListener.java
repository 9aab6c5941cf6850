package com.peltevik.gallery.util;

/**
 * Told when a job that a thread pool ran is done.
 */
public interface JobCompleteListener<T> {
    void onDone(JobResult<T> result);
}
