/*
 * Background body started by ScanAlbum.startLoading: at lowest priority it resolves the folder
 * path if it is unset, then scans with the current filter. A non-null result replaces the album's
 * list, and in every case the data version is bumped and onLoaded is called.
 */
package com.peltevik.gallery.scan;

import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.app.viewactions.Gallery;

class ScanLoader implements Runnable{
		final ScanAlbum owner;
        ScanLoader(ScanAlbum scanAlbum)
		{
        	owner = scanAlbum;
		}
		@Override
		public void run() {
			android.os.Process.setThreadPriority(
					android.os.Process.THREAD_PRIORITY_LOWEST);
			
			if(owner.mAlbumpath == null){
				owner.mAlbumpath = owner.scanHelper.getStore().getBucketPath(owner.bucketId);
			}
			owner.loadedItems = owner.scanHelper.getStore().scanFolder(owner.mAlbumpath, Gallery.filterType);
			
			if(owner.loadedItems != null){
				synchronized(owner.items){
					owner.items = owner.loadedItems;
				}
			}
			owner.mDataVersion = MediaObject.nextVersionNumber();
			owner.onLoaded();
		}
		
		
}
