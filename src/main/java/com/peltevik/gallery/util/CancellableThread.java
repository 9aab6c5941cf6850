package com.peltevik.gallery.util;

/**
 * A worker thread that a cancelled job interrupts.
 */
public class CancellableThread extends Thread {
    public CancellableThread(Runnable work, String name) {
        super(work, name);
    }
}
