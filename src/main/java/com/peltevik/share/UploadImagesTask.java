/*
 * Uploads several images in the background with one publish call per path. Then, on the main
 * thread, it either reports failure with message 104 or posts the share with sendShare.
 */
package com.peltevik.share;

import android.os.AsyncTask;
import android.os.Looper;

class UploadImagesTask extends AsyncTask<Void, Void, Void> {

	final PublishClickListener owner;
	final String[] paths;
	
	UploadImagesTask(PublishClickListener _owner, String[] p) {
		this.owner = _owner;
		this.paths = p;
	}

	@Override
	protected Void doInBackground(Void... params) {

		uploadImages(params);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		finishUpload(result);

	}

	protected Void uploadImages(Void... params) {

		// Prepares a Looper when this worker thread lacks one, so code that needs a Looper here
		// can run.
		if (Looper.myLooper() == null) {
			Looper.prepare();
		}

		owner.activity.pendingIndex = 0;

		while (owner.activity.pendingIndex < owner.activity.sendCount) {
			TencentWeiboHelper.publish(owner.activity.getApplicationContext(),
					"", paths[owner.activity.pendingIndex], false, new ImageUploadCallback(UploadImagesTask.this));
			
			// uploadFailed, set by ImageUploadCallback, is checked after each publish call and
			// ends the loop with pendingIndex left on that image.
			if(owner.activity.uploadFailed) {
				break;
			}
			
			owner.activity.pendingIndex ++;
		}

		return null;
	}

	protected void finishUpload(Void result) {
		if (owner.activity.uploadFailed) {
			owner.activity.mHandler.sendEmptyMessage(104);
		} else {

			owner.activity.sendShare(owner.activity.shareTitle,
					owner.activity.contentText, true);
		}

	}

}
