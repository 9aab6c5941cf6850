/*
 * Ends a pick request for the item shown on owner.page and finishes the current activity. When the
 * page's extras carry a "crop" entry, it starts CropImage with the item's URI and
 * FLAG_ACTIVITY_FORWARD_RESULT, so the crop screen's result goes to whoever started this activity.
 * Otherwise it returns the item's URI as RESULT_OK itself.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.util.DensityUtils;

class ImageReturnTask implements Runnable {

	final NavigateClickListener owner;

	ImageReturnTask(NavigateClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		final DataManager dataManager = owner.page.pageContext.getDataManager();

		final Activity ac = owner.page.pageContext.activity;

		if (owner.page.extras.getString("crop") != null) {
			Uri uri = dataManager.toUri(owner.page.currentItem.getPath());

			Intent intent = new Intent("com.android.camera.action.CROP", uri)
					.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
					.putExtras(owner.page.getData()).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			// With no EXTRA_OUTPUT destination, the cropper is asked to put the cropped data in
			// its result intent.
			if (owner.page.extras.getParcelable(MediaStore.EXTRA_OUTPUT) == null) {
				intent.putExtra("return-data", true);
			}

			intent.setClass(owner.page.pageContext.getAndroidContext(), CropImage.class);
			boolean getAlbum = owner.page.getData().getBoolean(
					"getAlbum", false);
			intent.putExtra("getAlbum", getAlbum);
			ac.startActivity(intent);
			ac.finish();
		} else {
			Uri pendingFile = null;
			if(DensityUtils.isCustomResultEnabled(owner.page.pageContext.getAndroidContext())) {
				pendingFile = DensityUtils.getCustomResultUri(owner.page.currentItem);
			}
			// Fall back to the content URI of the selected item
			if (pendingFile == null){
				pendingFile = owner.page.currentItem.getContentUri();
			}
			ac.setResult(Activity.RESULT_OK,
					new Intent(null, pendingFile)
							.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
			ac.finish();
		}
	}

}
