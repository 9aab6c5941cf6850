/*
 * Lets a bound client cast it and reach the Synchronizer through getSynchronizer(), as
 * SyncServiceConnection does.
 */
package com.welrevia.sync;

import android.os.Binder;

public class SyncBinder extends Binder {
    final Synchronizer synchronizer;

    public SyncBinder(Synchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    Synchronizer getSynchronizer() {
        return this.synchronizer;
    }
}
