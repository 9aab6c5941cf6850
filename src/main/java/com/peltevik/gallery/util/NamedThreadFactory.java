/*
 * Creates threads named from a base name plus a counter, such as name-0 and name-1, and gives each
 * one the priority that PriorityThread applies when it starts.
 */
package com.peltevik.gallery.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger();
    private final String mName;
    final int priority;

    public NamedThreadFactory(String name, int priority) {
        this.mName = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new PriorityThread(this, r, this.mName + "-" + this.threadCounter.getAndIncrement());
    }
}
