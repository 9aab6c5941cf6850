package com.peltevik.gallery.app;

/**
 * Told when a loader starts and finishes loading; failed is true when the load did not finish.
 */
public interface LoadingListener {
    void onLoadingStarted();

    void onLoadingFinished(boolean failed);
}
