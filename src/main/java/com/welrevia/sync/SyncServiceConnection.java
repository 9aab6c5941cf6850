/*
 * Links OverviewActivity to the bound Synchronizer service. On connect it takes the Synchronizer
 * from the SyncBinder, registers the activity's sync callback, marks the service bound, refreshes
 * the state, shows the checking label and posts a what-2 message to mHandler after 800 ms. On
 * disconnect it clears those references and refreshes again.
 */
package com.welrevia.sync;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

class SyncServiceConnection implements ServiceConnection {
    final OverviewActivity activity;

    SyncServiceConnection(OverviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Log.i("filesync", "Synchronizer service connected");
        activity.statusTracker = ((SyncBinder) service);
        activity.synchronizer = activity.statusTracker.getSynchronizer();
        activity.synchronizer.registerSyncListener(activity.syncCallback);
        activity.serviceBound = true;
        activity.refreshSyncState();
        activity.statusText.setText(activity.checkingLabel);
        Message msg = new Message();
        msg.what = 2;
        activity.mHandler.sendMessageDelayed(msg, 800);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Log.i("filesync", "Synchronizer service disconnected");
        activity.serviceBound = false;
        activity.synchronizer = null;
        activity.statusTracker = null;
        activity.refreshSyncState();
    }
}
