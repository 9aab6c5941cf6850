/*
 * Handles the result of one image upload in the multi-image flow. The data.imgurl value from the
 * JSON reply is appended to the share text, and an empty reply, empty URL or JSON error sets
 * uploadFailed, which ends UploadImagesTask's loop.
 */
package com.peltevik.share;

import com.tencent.weibo.sdk.android.model.ModelResult;
import com.tencent.weibo.sdk.android.network.HttpCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ImageUploadCallback implements HttpCallback {

	final UploadImagesTask task;

	ImageUploadCallback(UploadImagesTask _t) {
		this.task = _t;
	}

	@Override
	public void onResult(Object arg0) {
		ModelResult result = (ModelResult) arg0;
		task.owner.activity.lastContent = result == null ? null : String.valueOf(result.getObj());

		try {

			// The response is read from activity.lastContent, which holds the result's text; empty
			// content sets uploadFailed.
			if (task.owner.activity.lastContent != null
					&& !"".equals(task.owner.activity.lastContent)) {
				JSONObject jsonObj = new JSONObject(
						task.owner.activity.lastContent)
						.getJSONObject("data");
				if (jsonObj.getString("imgurl") != null
						&& !"".equals(jsonObj.getString("imgurl"))) {
					task.owner.activity.appendShareText(jsonObj.getString("imgurl"));
					// Moves the progress count past the image just uploaded; any queued 105
					// message is dropped before a fresh one is sent, so only the latest update
					// waits.
					task.owner.activity.setSelectedIndex(task.owner.activity.pendingIndex + 1);
					task.owner.activity.mHandler.removeMessages(105);
					task.owner.activity.mHandler.sendEmptyMessage(105);
					// Separates URLs with commas: with sendCount 3, a comma follows index 0 and 1
					// but not 2, giving url0,url1,url2.
					if (task.owner.activity.pendingIndex < task.owner.activity.sendCount - 1) {
						task.owner.activity.appendShareText(",");
					}
				} else {
					task.owner.activity.uploadFailed = true;
				}

			} else {
				task.owner.activity.uploadFailed = true;
			}

		} catch (JSONException e) {
			e.printStackTrace();
			task.owner.activity.uploadFailed = true;
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

	}
}
