/*
 * Removes a tapped thumbnail from the multi-select adapter and keeps the activity in step. The
 * file's size comes off totalFileSize, its entry leaves uriToPathMap, and the size and count
 * labels refresh. If the first item was removed, the preview shows the new first image when it
 * decodes. When no images remain, the preview is cleared and the submit button is disabled.
 */
package com.peltevik.share;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import com.peltevik.R;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.gallery.app.GalleryApp;

import java.io.File;

class PhotoItemClickListener implements android.widget.AdapterView.OnItemClickListener {

	final ShareActivity activity;

	PhotoItemClickListener(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {
		Path2 mi = MultiSelectImageManager.getInstance()
				
				.getAdapter().getItemAt(position);
		if (mi != null) {
			if (activity.uriToPathMap.containsKey(mi)) {
				File file = new File(activity.uriToPathMap.get(mi));
				// Only an existing file's size is subtracted; the map entry is removed either way.
				if(file.exists()) {
					long fileSize = file.length();
					activity.totalFileSize -= fileSize;
				}
				activity.uriToPathMap.remove(mi);
				activity.updateSizeLabel();
			}

			MultiSelectImageManager.getInstance()
					
					.getAdapter().removeItem(mi);
			MultiSelectImageManager.getInstance()
					.getAdapter().notifyDataSetChanged();
			
			if(position == 0) {
				if(MultiSelectImageManager.getInstance().getAdapter().size()>0) {
				Path2 mi2 = MultiSelectImageManager.getInstance().getAdapter().getItemAt(0);
				MediaObject mo = 
						((GalleryApp) activity.getApplication()).getDataManager()
						.getMediaObject(mi2);
				Bitmap bitmap = MultiSelectImageManager.getInstance().getAdapter().decodeBitmap(mo);
				if(bitmap != null) {
					activity.previewImage.setImageBitmap(bitmap);
				}
				} else {
					activity.previewImage.setImageBitmap(null);
					activity.submitButton.setEnabled(false);
				}
			}
			
			// Once a single photo remains, the container switches to the selected-thumbnail
			// background.
			if(MultiSelectImageManager.getInstance().getAdapter().size() == 1) {
				activity.imageContainer.setBackgroundResource(R.drawable.gallery_thumbnail_select); 
			}

			activity.updatePhotoCountLabel();
		}
	}

}
