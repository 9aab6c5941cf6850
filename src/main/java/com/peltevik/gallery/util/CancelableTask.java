package com.peltevik.gallery.util;

/**
 * A media object whose loading can be cancelled.
 */
public interface CancelableTask {
    boolean isCancelled();

    void setCancelListener(JobCancelListener listener);

    default boolean supportsOperation(int operations) {
        return false;
    }

    /** Whether the item at the position is still being loaded. */
    default boolean isLoading(int position) {
        return false;
    }
}
