/*
 * Handles taps on the overview's preview area and action button. The preview triggers the banner
 * action. The action button needs a bound service and picks its action from its current label:
 * start, stop, or check the status again.
 */
package com.welrevia.sync;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.peltevik.operation.OperationManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class SyncButtonClickListener implements View.OnClickListener {
	final OverviewActivity activity;

	SyncButtonClickListener(OverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {

		Context context = activity.getApplicationContext();
		// The preview is handled even when the service is not bound.
		if (button.getId() == R.id.preview_layout) {
			OperationManager.getExistingInstance().performOperationAction("banner", "album");
		} else if (activity.serviceBound) {
			if (button.getId() == R.id.action_button
					&& activity.actionButton.getText().equals(activity.startLabel)) { // start
				// FTP mode is used whenever OTG sync is off. A non-empty static selection turns on
				// selective sync with those files; otherwise the whole set is synced.
				activity.synchronizer.setFtpMode(!activity.otgSync);
				if (OverviewActivity.selectedFiles != null && OverviewActivity.selectedFiles.size() > 0) {
					activity.synchronizer.setSelectiveSync(true);
					activity.synchronizer.setSelectedFiles(OverviewActivity.selectedFiles);
				} else {
					activity.synchronizer.setSelectiveSync(false);
				}
				activity.synchronizer.startSync();
				activity.actionButton.setText(activity.stopLabel);
				activity.statusText.setText("");

				// After starting, an analytics event tagged "otg" or "ftp" is reported.
				HashMap<String, String> hashMap = new HashMap<String, String>();
				hashMap.put("type", activity.otgSync ? "otg" : "ftp");
				MobclickAgent.onEvent(context, "synchronizer", hashMap);

			} else if (button.getId() == R.id.action_button
					&& activity.actionButton.getText().equals(activity.stopLabel)) { // stop
				activity.synchronizer.stopSync();
				activity.actionButton.setText(activity.startLabel);
				activity.statusText.setText("");
			} else if (button.getId() == R.id.action_button
					&& activity.actionButton.getText().equals(activity.defaultText)) {
				// check the status again
				activity.mHandler.removeMessages(2);
				// Any pending check is dropped and a new code 2 is posted after 800 ms, so
				// repeated taps lead to one check. OverviewHandler then restores the label.
				activity.statusText.setText(activity.checkingLabel);
				activity.mHandler.sendMessageDelayed(activity.mHandler.obtainMessage(2), 800);
			}
		} else {
			// Without a bound service, the tap only logs an error and shows a short toast.
			Log.e("filesync", "can't start synchro; not bound");
			Toast.makeText(context, "备份服务状态不正常。", Toast.LENGTH_SHORT).show();
		}
	}
}
