/*
 * Starts publishing when the publish button is clicked. Offline, it only shows a toast. Online, it
 * hides the keyboard, disables submit, shows the progress toolbar and builds shareTitle, then
 * branches on shareType. Type 1 posts through sendShare, first uploading several images with
 * UploadImagesTask when there is more than one. Type 2 goes to WeiboShareManager and type 3 to
 * RennShareHelper. The draft is saved in every case.
 */
package com.peltevik.share;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevik.R;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.util.network.NetworkState;
import com.peltevik.util.network.NetworkStateChecker;

class PublishClickListener implements View.OnClickListener {

	final ShareActivity activity;

	PublishClickListener(ShareActivity a) {
		this.activity = a;
	}

	@Override
	public void onClick(View v) {

		NetworkState state = new NetworkState();
		state = NetworkStateChecker.getNetworkState(activity);
		if (!state.connected) {

			Toast.makeText(activity.getApplicationContext(),
					R.string.can_not_share, Toast.LENGTH_SHORT).show();
		} else {

			activity.imagePath = activity.shareFilePath;
			((InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(
							activity.contentEdit.getWindowToken(), 0);
			activity.submitButton.setEnabled(false);

			activity.shareToolbar.setVisibility(View.VISIBLE);
			activity.shareTitle = activity.contentEdit.getText().toString()
					.trim();
			// Empty text falls back to a title built from the share link when share data is
			// present, and otherwise to the default share text.
			if ("".equals(activity.shareTitle)) {
				if (activity.hasShareData()) {
					activity.fetchShareLink(activity.shareDataFirst,
							activity.shareDataSecond);
					activity.shareTitle = activity.lastPath
							+ "下载地址：http://cam.qq.com";
				} else {
					activity.shareTitle = activity
							.getString(R.string.default_share_text);
				}
			}
			if (activity.shareType == 1) {
				activity.sendCount = MultiSelectImageManager.getInstance()
						.getSelectedCount();
				// Paths are copied out by adapter position before the selection manager is
				// cleared, so the upload no longer reads it; positions with no map entry give
				// null.
				String[] selectedImagePath = new String[activity.sendCount];

				for (int i = 0; i < activity.sendCount; i++) {
					Path2 mi = MultiSelectImageManager.getInstance()
							.getAdapter().getItemAt(i);
					
					selectedImagePath[i] = activity.uriToPathMap.get(mi);
					
				}

				MultiSelectImageManager.getInstance().clear();

				// With more than one image, the indicator starts at 0/N (for example 0/3) before
				// the task begins; a count of 0 or 1 takes the else branch, which posts imagePath
				// rather than the collected array.
				if (activity.sendCount > 1) {
					if (activity.photoPanel != null
							&& activity.photoPanel.getVisibility() == View.VISIBLE) {
			
						activity.photoPanel.setVisibility(View.GONE);
					}
					
					((TextView) activity.shareToolbar
							.findViewById(R.id.share_sending_indicator))
							.setText(activity.getString(R.string.share_sending)
									+ "  0/"
									+ String.valueOf(activity.sendCount));

					try {
						new UploadImagesTask(PublishClickListener.this,
								selectedImagePath).execute();
					} catch (Exception e) {
						e.printStackTrace();
					}
				
				} else {
					activity.appendShareText(activity.imagePath);
					activity.sendShare(activity.shareTitle,
							activity.contentText, false);
				}
				
			} else if (activity.shareType == 2) {

				WeiboShareManager.upload2(activity, activity.shareTitle,
						activity.imagePath, Boolean.valueOf(true),
						activity.mHandler);

			} else if (activity.shareType == 3) {
				RennShareHelper.uploadPhoto(activity, activity.shareTitle,
						activity.imagePath, activity.mHandler);
			}

		}
		
		activity.saveDraft();
	}
}
