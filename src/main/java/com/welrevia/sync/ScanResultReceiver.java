/*
 * Receives scan-complete broadcasts for the Wi-Fi list screen and refreshes its list.
 */
package com.welrevia.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ScanResultReceiver extends BroadcastReceiver {
	final WifiListActivity activity;

	ScanResultReceiver(WifiListActivity listActivity) {
		activity = listActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
			// Replaces the activity's list with the newest results, then tells the adapter so the
			// ListView redraws.
			activity.scanResults = activity.wifiManager.getScanResults();
			activity.adapter.notifyDataSetChanged();
	}
}
