/*
 * Pull-to-refresh callback for IdolListActivity. When the device is connected, it sends an empty
 * message to a RefreshHandler on the activity's handler thread and disables the list during the
 * reload. When offline, it ends the pull at once with onRefreshComplete.
 */
package com.peltevik.share;

import android.os.Message;

import com.peltevik.util.network.NetworkState;
import com.peltevik.util.network.NetworkStateChecker;

class IdolRefreshListener implements RefreshCallback {
	final IdolListActivity activity;
	
	IdolRefreshListener(IdolListActivity activity) {
		this.activity = activity;
	}
	
	 @Override
	 public void onRefresh() {
        NetworkState state = new NetworkState();
        state = NetworkStateChecker.getNetworkState(activity);
        if (state.connected) {
            Message msg = new RefreshHandler(activity, activity.handlerThread.getLooper()).obtainMessage();
            msg.sendToTarget();
            activity.idolListView.setEnabled(false);
        } else {
        	activity.idolListView.onRefreshComplete();
        }
	}
}
