/*
 * Broadcast receiver that calls the gallery's onStorageMounted only when
 * FileTypeHelper.detectStorageRoot finds a root; a null root means the broadcast is ignored.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.peltevik.camera.tool.FileTypeHelper;

class StorageMountReceiver extends BroadcastReceiver {
	final Gallery gallery;

	StorageMountReceiver(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String str = FileTypeHelper.detectStorageRoot();
		if (str != null)
			this.gallery.onStorageMounted();
	}
}
