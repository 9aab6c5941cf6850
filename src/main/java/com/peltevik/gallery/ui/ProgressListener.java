package com.peltevik.gallery.ui;

import com.peltevik.gallery.app.AppBridge;

/**
 * Hears the steps of a menu action that runs with a progress dialog, such as a delete. Each step
 * does nothing here; pages override the ones they need.
 */
public class ProgressListener {
    protected final AppBridge bridge;
    protected final String name;

    public ProgressListener(AppBridge bridge, String name) {
        this.bridge = bridge;
        this.name = name;
    }

    /** On the main thread, before the work starts. */
    public void onStartDeleting() {
    }

    /** On the worker thread, before the items are handled. */
    public void onBackground() {
    }

    /** On the main thread: the result, 0 when every item was handled, 2 when one failed. */
    public void onProgressComplete(int result) {
    }

    /** On the main thread, when the dialog closes: canceled when the user stopped the work. */
    public void onProgressDone(boolean canceled) {
    }

    /** On the main thread: how many items were handled. */
    public void onDeleteFinished(int count) {
    }

    /** On the main thread, last: how many items were handled. */
    public void onFinish(int count) {
    }
}
