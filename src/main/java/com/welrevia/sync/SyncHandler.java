/*
 * Runs synchronizer operations on the thread of the given looper, chosen by the message's what
 * code. Code 1 calls syncOnce, 4 calls syncAndWait, 5 calls resyncAndWait and 3 calls stopSync;
 * any other code is only logged. Exceptions are printed and not rethrown.
 */
package com.welrevia.sync;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.util.Log;

import java.io.IOException;

final class SyncHandler extends Handler {
    final Synchronizer synchronizer;

    public SyncHandler(Synchronizer synchronizer, Looper looper) {
        super(looper);
        this.synchronizer = synchronizer;
    }

    public void handleMessage(Message message) {
        // Priority 10 is the standard background level, and it stays set on the looper thread for
        // every later message as well.
        Process.setThreadPriority(10);
        Log.i("filesync", (new StringBuilder()).append("handleMessage with what=").append(message.what).toString());
        if (message.what == 1) {
            try {
                synchronizer.syncOnce();
            } catch (IOException e) {
                // Because the exception is caught here, a failed sync does not stop the looper,
                // which goes on to the next queued message.
                e.printStackTrace();
            }
        } else if (message.what == 4) {
            try {
                synchronizer.syncAndWait();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (message.what == 3) {
            synchronizer.stopSync();
        } else if (message.what == 5) {
            try {
                synchronizer.resyncAndWait();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
