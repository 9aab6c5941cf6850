/*
 * Relays synchronizer state changes to the overview's handler as SyncStateRunnable posts. Progress
 * callbacks are ignored.
 */
package com.welrevia.sync;

class SyncStateListener implements SyncListener {
	final OverviewActivity activity;

	SyncStateListener(OverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStateChanged(final Synchronizer.SyncState state) {
		activity.mHandler.post(new SyncStateRunnable(this, state));
	}

	@Override
	public void onProgress(int percentage, int eta, String currentText, String totalText) {
	}
}
