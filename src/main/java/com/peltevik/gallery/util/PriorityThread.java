/*
 * Thread that sets the factory's priority on itself at the start of run, so the priority is
 * applied from inside the new thread.
 */
package com.peltevik.gallery.util;

class PriorityThread extends Thread {
    final NamedThreadFactory factory;

    PriorityThread(NamedThreadFactory factory, Runnable r, String name) {
        super(r, name);
        this.factory = factory;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(this.factory.priority);
        super.run();
    }
}
