/*
 * Holder for a file's path, name, size, priority and state, created with priority 1 and state 0.
 */
package com.welrevia.sync;

class SyncItem {
    public String path;
    public String name;
    public long size;
    public int priority;
    public int state;
    final Synchronizer synchronizer;

    SyncItem(Synchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.priority = 1;
        this.state = 0;
    }
}
