/*
 * Background thread that resyncs one folder for BucketCache after a one-second delay, then records
 * the new disk time on the cache entry.
 */
package com.peltevik.gallery.scan;

import android.content.Context;
import android.os.Process;

import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.picscanner.ScanObjectInfo;

class UpdateThread extends Thread {
	final BucketCache bucketCache;
	final Context context;
	final MediaSet set;
	final String path;
	final ScanObjectInfo item;
	final long modifiedTime;

	UpdateThread(BucketCache bucketCache, String TAG,
			Context context, MediaSet set, String path, ScanObjectInfo item,
			long modifiedTime) {
		super(TAG);
		this.bucketCache = bucketCache;
		this.context = context;
		this.set = set;
		this.path = path;
		this.item = item;
		this.modifiedTime = modifiedTime;
	}

	@Override
	public void run() {
		
		
		DebugLog.logInfo(BucketCache.TAG,"update changes");
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		try {
			sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		bucketCache.syncFolder(context, set, path);
		bucketCache.updating = false;
		
		// Storing the observed time makes the next checkFileChanged see no change, and
		// lastUpdateTime starts its 10 s wait.
		item.mModifyDate = modifiedTime;

		bucketCache.lastUpdateTime = System.currentTimeMillis();
	}

}
