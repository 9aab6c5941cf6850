package com.peltevik.gallery.util;

/**
 * Told when a job is cancelled.
 */
public interface JobCancelListener {
    void onCancel();
}
