/*
 * Top-level cluster album set whose children are rebuilt from CloudCacheManager's db. A rebuild
 * happens when image or video MediaStore content changes, when the cloud cache reports a newer
 * load time, or when the global Gallery.filterMode changes. getDataVersion detects these triggers
 * and calls rebuildChildren, and getTotalMediaItemCount sums the children's counts.
 */
package com.peltevik.gallery.scan;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.MediaStore;

import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.ClusterAlbumSet;
import com.peltevik.gallery.album.ContentChangeObserver;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;

import java.util.ArrayList;

public class ClusterTagTypeSet extends ClusterAlbumSet {
	boolean mIsActive = true;

	public String mName = "";
	private int mLastMode = Gallery.filterMode;

	private final ContentChangeObserver mImageSet;
	private final ContentChangeObserver mVideoSet;
	ContentResolver mResolver;
	/**
	 * Holds the CloudCacheManager load time last consumed, not a data version. After a failed
	 * rebuild it is Long.MIN_VALUE, so the next call sees an older value and rebuilds again.
	 */
	private long mLastDataVersion;

	public ClusterTagTypeSet(Path2 path, GalleryApp application,
			int albumId, int clusterType) {
		super(path, application, null, clusterType);

		mImageSet = new ContentChangeObserver(this,
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				application);
		mVideoSet = new ContentChangeObserver(this,
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				application);
		mResolver = this.GalleryApp.getContentResolver();

		mName = this.GalleryApp.getAndroidContext().getString(
				2131493725);
	}

	@Override
	public long getDataVersion() {
		Context context = GalleryApp.getAndroidContext();
		if (mImageSet.isDirty() || mVideoSet.isDirty()
				|| (null != CloudCacheManager.getInstance(context) && mLastDataVersion < CloudCacheManager
						.getCurrentInstance().getLastLoadTime())
				|| mLastMode != Gallery.filterMode) {
			// mLastMode is updated before the rebuild so a single filter-mode change triggers only
			// one rebuild.
			mLastMode = Gallery.filterMode;
			mDataVersion = nextVersionNumber();
			rebuildChildren();
			// Remembers the load time just consumed so the same load does not trigger another
			// rebuild, unless the rebuild failed.
			if (mDataVersion != 0L && null != CloudCacheManager.getInstance(context)) {
				mLastDataVersion = CloudCacheManager
						.getInstance(context).getLastLoadTime();
			}
		}
		return mDataVersion;
	}

	@Override
	public int getTotalMediaItemCount() {
		DebugLog.logInfo("ClusterTagTypeSet",
				"getTotalMediaItemCount begin.......");
		int count = 0;
		// Holds the children lock for the whole sum, so it waits for any other code synchronized
		// on the same list; each child's count may run its own query.
		synchronized (children) {
			for (MediaSet set : (ArrayList<MediaSet>) children) {
				count += set.getMediaItemCount();
			}
		}
		DebugLog.logInfo("ClusterTagTypeSet",
				"getTotalMediaItemCount end.......");
		return count;
	}

	@Override
	public String getName() {
		return mName;
	}

	/**
	 * Any exception from updateClusters sets mDataVersion to 0 and mLastDataVersion to
	 * Long.MIN_VALUE. This stops getDataVersion from recording the load time and forces another
	 * rebuild on the next call.
	 */
	private void rebuildChildren() {
		try {
			CloudCacheManager
					.getInstance(GalleryApp.getAndroidContext()).db
					.updateClusters(children, this,
							GalleryApp.getDataManager());
		} catch (Exception e) {
			mDataVersion = 0L;
			mLastDataVersion = Long.MIN_VALUE;
		}
	}
}
