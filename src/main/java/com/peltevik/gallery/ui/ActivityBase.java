package com.peltevik.gallery.ui;

import java.util.concurrent.locks.ReentrantLock;

/**
 * What the pages share with their host Activity: the lock that keeps the drawn layer from
 * rendering while loaders change it.
 */
public class ActivityBase {
    private final ReentrantLock renderLock = new ReentrantLock();

    public void lockRenderThread() {
        renderLock.lock();
    }

    public void unlockRenderThread() {
        renderLock.unlock();
    }
}
