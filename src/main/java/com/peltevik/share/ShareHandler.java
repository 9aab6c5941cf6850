/*
 * Updates the share screen on the main thread from message codes that the upload helpers and
 * callbacks send. 104 shows the failure state and 102 the success state, 103 restores the content,
 * 105 refreshes the sending count and 101 hides the toolbar. Other codes are ignored.
 */
package com.peltevik.share;

import android.view.View;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevik.R;

class ShareHandler extends Handler {
	final ShareActivity activity;

	ShareHandler(ShareActivity _a) {
		this.activity = _a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Failure sets resultCode 0, hides the progress, middle, success and count views, and
		// shows the failure mark and extraButton; the toast appears only when destroyed is set.
		case 104:
			activity.resultCode = 0;
			activity.shareToolbar.findViewById(R.id.share_progress).setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_middle).setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_good).setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_sending_indicator)
					.setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_bad).setVisibility(View.VISIBLE);
			activity.extraButton.setVisibility(View.VISIBLE);
			
			if(activity.resultCode == 0 && activity.destroyed) {
				Toast.makeText(
						activity.getApplicationContext(),
						R.string.share_failed,
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 102:
			activity.resultCode = 1;
			activity.shareToolbar.findViewById(R.id.share_progress).setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_middle).setVisibility(View.GONE);
			activity.shareToolbar.findViewById(R.id.share_good).setVisibility(View.VISIBLE);
			activity.shareToolbar.findViewById(R.id.share_sending_indicator)
					.setVisibility(View.GONE);
			activity.extraButton.setVisibility(View.VISIBLE);
			
			if(activity.resultCode == 1 && activity.destroyed) {
				Toast.makeText(
					activity.getApplicationContext(),
					R.string.share_success,
					Toast.LENGTH_SHORT).show();
			}
			
			break;
		case 103:
			activity.restoreContent();
			break;
		// Shows the sending text as targetIndex/sendCount; ImageUploadCallback posts this after
		// each uploaded image.
		case 105:
			((TextView) activity.shareToolbar.findViewById(R.id.share_sending_indicator))
					.setText(activity.getString(R.string.share_sending) + "  "
							+ String.valueOf(activity.targetIndex) + "/"
							+ String.valueOf(activity.sendCount));
			break;
		case 101:
			activity.shareToolbar.setVisibility(View.GONE);

		}
	}
}
