/*
 * Updates the sync notification from messages posted to this handler. A message with what 2 sets
 * the text from msg.obj, which must be a CharSequence, and sets the bar with arg1 as the maximum
 * and arg2 as the progress, then reposts notification id 1.
 */
package com.welrevia.sync;

import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;

class ProgressHandler extends Handler {
    final Synchronizer synchronizer;

    ProgressHandler(Synchronizer synchronizer) {
        this.synchronizer = synchronizer;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs on every message and lowers the priority of the handler's thread; 10 is
        // THREAD_PRIORITY_BACKGROUND.
        Process.setThreadPriority(10);
        Log.i("filesync", "handleMessage with what=" + msg.what);
        // what == 2: progress update for the sync notification
        if (msg.what == 2 && synchronizer.notificationViews != null) {
            synchronizer.notificationViews.setTextViewText(R.id.progress_text, (CharSequence) msg.obj);
            synchronizer.notificationViews.setProgressBar(R.id.progress_bar, msg.arg1, msg.arg2, false);
            synchronizer.notificationManager
                    .notify(1, synchronizer.notification);
        }
    }
}
