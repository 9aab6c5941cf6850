/*
 * Applies one sync state to the overview's action button and status text on the handler's thread.
 */
package com.welrevia.sync;

class SyncStateRunnable implements Runnable {
	final SyncStateListener owner;

	final Synchronizer.SyncState state;

	SyncStateRunnable(SyncStateListener owner, Synchronizer.SyncState state) {
		this.owner = owner;
		this.state = state;
	}

	@Override
	public void run() {
		if (state == Synchronizer.SyncState.START) {
			owner.activity.actionButton.setText(owner.activity.stopLabel);
		} else if (state == Synchronizer.SyncState.SYNCING) {
			owner.activity.actionButton.setText(owner.activity.stopLabel);
		} else {
			owner.activity.actionButton.setEnabled(true);
			owner.activity.actionButton.setText(owner.activity.startLabel);
		}

		owner.activity.statusText.setText(owner.activity.synchronizer.getStatusText());

	}
}
