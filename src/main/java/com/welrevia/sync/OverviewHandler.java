/*
 * Updates the overview screen on the handler's thread. Code 1 shows msg.obj as the status text,
 * and code 2 sets the status and button label according to hasTempDir().
 */
package com.welrevia.sync;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

class OverviewHandler extends Handler {
	final OverviewActivity activity;

	OverviewHandler(OverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1)
			activity.statusText.setText(msg.obj.toString());
		// Both outcomes re-enable the action button. An IOException from hasTempDir leaves the
		// screen unchanged.
		if (msg.what == 2) {
			try {
				if (activity.hasTempDir()) {
					activity.statusText.setText(activity.getString(R.string.sync_status_last_successful));
					activity.actionButton.setEnabled(true);
					activity.actionButton.setText(activity.startLabel);
				} else {
					activity.statusText.setText(activity.getString(R.string.sync_status_never));
					activity.actionButton.setEnabled(true);
					activity.actionButton.setText(activity.defaultText);
				}
			} catch (IOException e) {

				e.printStackTrace();

			}
		}
	}
}
