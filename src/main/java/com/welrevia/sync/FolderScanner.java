/*
 * Keeps the gallery's bucket cache in step with folders on storage and with the Android media
 * store, doing the work on a background HandlerThread. start() opens the cache and queues code 1,
 * which ScanMessageHandler turns into runPathScan. Codes 2 and 3, sent through sendScanMessage,
 * run checkChanges and checkFavDeleteChanges on the same thread, one message after another. A
 * marker file's code, stored under "oldnode", decides between a rebuild and an incremental check.
 * The static scanActive flag is polled throughout so that pause() can stop a scan between steps.
 */
package com.welrevia.sync;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.provider.MediaStore;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.DebugLog;
import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.scan.BucketCache;
import com.peltevik.gallery.scan.BucketCacheDatabase;
import com.peltevik.gallery.scan.MediaScanner;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class FolderScanner {
	private Context mContext;
	MediaScanner galleryData;
	private HandlerThread workerThread;
	private Handler mHandler;
	/**
	 * Written by start() and pause() on the caller's thread and read by the worker's loops, hence
	 * volatile. When it is false, each loop returns early.
	 */
	private static volatile boolean scanActive;
	/**
	 * Single instance; the context from the first getInstance call is the one kept.
	 */
	private static FolderScanner instance;
	/**
	 * Marker file path, replaced by a file in the cache folder whenever
	 * BucketCacheDatabase.getCacheFolder returns one.
	 */
	private String cachePath = "/mnt/sdcard/android/familyalbum_cache.dat";
	/**
	 * Code of the message being handled on the worker thread. ScanMessageHandler sets it and
	 * resets it to 0 after codes 1 to 3.
	 */
	int currentTask = 0;
	/**
	 * Count of acquire calls not yet matched by a release. pause() performs the release itself.
	 */
	private int refCount = 0;

	private FolderScanner(Context context) {
		this.mContext = context;
		galleryData = MediaScanner.getInstance(context);
	}

	public static FolderScanner getInstance(Context context) {
		if (instance == null) {
			instance = new FolderScanner(context);
		}
		return instance;
	}

	public static boolean isActive() {
		return scanActive;
	}

	public int acquire() {
		refCount++;
		return refCount;
	}

	public int release() {
		refCount--;
		return refCount;
	}

	/**
	 * start() is ignored only while a scan is active and more than one holder is counted.
	 * Otherwise it builds a fresh worker thread and handler and queues code 1, the path scan.
	 */
	public void start() {
		if (scanActive && refCount > 1) {
			return;
		}
		scanActive = true;
		galleryData.getBucketCache().open();

		JniUtil.setScanState(0);
		workerThread = new HandlerThread("Scanner Worker", Process.THREAD_PRIORITY_BACKGROUND);
		workerThread.start();
		mHandler = new Handler(workerThread.getLooper(),
				new ScanMessageHandler(this));
		mHandler.sendEmptyMessage(1);
	}

	/**
	 * pause() releases one hold and stops the scan only when the count drops to 0 or below. The
	 * flag is cleared first so that worker loops return, and then the cache is closed and the
	 * looper quit. quit() does not interrupt the message in progress; that work ends at its next
	 * scanActive check.
	 */
	public void pause() {
		if (release() > 0) {
			return;
		}

		scanActive = false;
		galleryData.getBucketCache().close();
		JniUtil.setScanState(1);
		if (workerThread != null) {
			try {
				if (workerThread.getLooper() != null) {
					workerThread.getLooper().quit();
				}
			} catch (Exception ie) {
				DebugLog.logInfo("FileScannerService", "join interrupted");
			}
			workerThread = null;
		}
	}

	/** Queues code 2 (folders added or deleted) or 3 (favorite deleted) on the running scan. */
	public void sendScanMessage(int what) {
		if (mHandler != null) {
			// Removing pending copies first keeps at most one queued request per code, so a burst
			// of requests leads to one check. Before the first start() there is no handler, and
			// the request is dropped.
			mHandler.removeMessages(what);
			mHandler.sendEmptyMessage(what);
		}
	}

	final void runPathScan() {
		try {
			DebugLog.logInfo("FileScannerService", "begin path scan....");
			Process.setThreadPriority(1);

			BucketCache bucketCache = galleryData.getBucketCache();
			// The gate is locked before the branch is chosen. Each branch unlocks it after its
			// first load or insert, including the early return in scanFirstTime.
			bucketCache.lockGate();
			// An empty cache gets the marker created and is built from all volume folders.
			if (bucketCache.isEmpty()) {
				DebugLog.logInfo("FileScannerService", "isMustRebuildDb...");
				createInodeFile();
				scanFirstTime(galleryData);
			} else if (isInodeChanged()) {
				DebugLog.logInfo("FileScannerService", "isInodeChanged...");
				bucketCache.reset();
				scanInodeChanged(galleryData);
				BucketCache.getInstance(mContext).resetRefreshTime();
				bucketCache.resetRefreshTime();
				DebugLog.logInfo("FileScannerService", "send: com.welrevia.bucketdb.update");
				Intent i = new Intent("com.welrevia.bucketdb.update");
				mContext.sendBroadcast(i);
			} else {
				bucketCache.reset();
				DebugLog.logInfo("FileScannerService", "begin loadBucketsimg....");
				bucketCache.loadFiles();
				DebugLog.logInfo("FileScannerService", "end loadBucketsimg....");
				bucketCache.unlockGate();
				if (!scanActive) {
					return;
				}
				DebugLog.logInfo("FileScannerService", "begin loadBucketsNoimg....");
				bucketCache.loadFolders();
				if (!scanActive) {
					return;
				}
				DebugLog.logInfo("FileScannerService", "end   loadBucketsNoimg....");
				checkChanges(galleryData);
			}
			DebugLog.logInfo("FileScannerService", "end path scan....");
		} catch (Exception e) {
			abortScan();
			e.printStackTrace();
		}
	}

	private void scanFirstTime(MediaScanner dataCurrent) {
		BucketCache bucketCache = dataCurrent.getBucketCache();

		DebugLog.logInfo("FileScannerService", "begin first getAlbumPathList....");
		// Stored and in-memory entries are wiped before the full folder list is inserted.
		bucketCache.clearStore();
		bucketCache.reset();
		ArrayList<ScanObjectInfo> folders = dataCurrent.getVolumeFolders();
		// The gate is unlocked before returning, because runPathScan left it locked.
		if (!scanActive) {
			bucketCache.unlockGate();
			return;
		}
		DebugLog.logInfo("FileScannerService", "begin first insertBuckets....");
		// A failed insert zeroes the record, but the scan still unlocks and syncs.
		if (bucketCache.insertNew(folders, true) == false) {
			abortScan();
		}
		DebugLog.logInfo("FileScannerService", "end first insertBuckets....");
		bucketCache.unlockGate();
		DebugLog.logInfo("FileScannerService", "end first getAlbumPathList....");

		if (!scanActive) {
			return;
		}
		syncMediaFolder(GalleryConstants.SYNC_FOLDER_PATH);
	}

	private void scanInodeChanged(MediaScanner dataCurrent) {
		BucketCache bucketCache = dataCurrent.getBucketCache();

		DebugLog.logInfo("FileScannerService", "begin loadBucketsimg....");
		bucketCache.loadFiles();
		DebugLog.logInfo("FileScannerService", "end loadBucketsimg....");
		// Loaded entries are made available before the volume walk.
		bucketCache.unlockGate();

		if (!scanActive) {
			return;
		}

		DebugLog.logInfo("FileScannerService", "begin inodechanged getAlbumPathList....");
		ArrayList<ScanObjectInfo> folders = dataCurrent.getVolumeFolders();
		if (!scanActive) {
			return;
		}
		DebugLog.logInfo("FileScannerService", "end inodechanged getAlbumPathList....");
		// The upsert merges the fresh folder list into the loaded entries; a failure zeroes the
		// record without stopping.
		if (bucketCache.upsertItems(folders, true) == false) {
			abortScan();
		}
		DebugLog.logInfo("FileScannerService", "end sync buckets....");
		if (!scanActive) {
			abortScan();
			return;
		}
		syncMediaFolder(GalleryConstants.SYNC_FOLDER_PATH);
	}

	/**
	 * Runs for the incremental branch of code 1 and for code 2. Two passes over the folders the
	 * cache flags as changed fill four lists. The cache is written only after awaitGate, and a
	 * stop or a failed insert or update zeroes the record through abortScan.
	 */
	final void checkChanges(MediaScanner dataCurrent) {
		BucketCache bucketCache = dataCurrent.getBucketCache();
		ArrayList<ScanObjectInfo> changedFiles = new ArrayList<ScanObjectInfo>();
		ArrayList<ScanObjectInfo> noImageFolders = new ArrayList<ScanObjectInfo>();
		ArrayList<ScanObjectInfo> imageFolders = new ArrayList<ScanObjectInfo>();

		ArrayList<ScanObjectInfo> newFolders = new ArrayList<ScanObjectInfo>();

		bucketCache.collectChangedFiles();
		// First pass: folders cached as holding media.
		for (ScanObjectInfo oi : bucketCache.changedFileMap.values()) {
			if (!scanActive) {
				abortScan();
				return;
			}
			DebugLog.logInfo("FileScannerService", "Pic folder Changed: " + oi.mFilePath);
			ArrayList<ScanObjectInfo> folders = JniUtil.getPicFolder(
					oi.mFilePath, Gallery.mediaTypeMask);
			if (folders != null) {
				for (ScanObjectInfo folder : folders) {
					if (!scanActive) {
						abortScan();
						return;
					}
					// The id is the decimal hash of the lowercased path, the same form
					// syncMediaFolder passes as BUCKET_ID; "/sdcard/DCIM/Trip" is hashed as
					// "/sdcard/dcim/trip". A subfolder found in neither map counts as new.
					String infoId = String.valueOf(folder.mFilePath.toLowerCase().hashCode());
					if (!bucketCache.fileMap.containsKey(infoId)
							&& !bucketCache.folderMap.containsKey(infoId)) {
						DebugLog.logInfo("FileScannerService", "folder new: " + folder.mFilePath);
						newFolders.add(folder);
					}
				}
			}

			oi.mModifyDate = JniUtil.getFileLastModTime(oi.mFilePath);
			oi.mType = JniUtil.getFolderType(oi.mFilePath);
			// Type 0 queues the folder to move to the no-image map. Any other type clears its
			// thumbnail and updates the row right away.
			if (oi.mType == 0) {
				DebugLog.logInfo("FileScannerService", "Changed to No Image: " + oi.mFilePath);
				noImageFolders.add(oi);
			} else {
				oi.mThumbPath = "";
				BucketCache.getInstance(mContext).updateItem(oi.mFilePath,
						oi.mType, oi.mModifyDate, "");
			}

			// large folders and the sync bucket are reconciled with the media store directly
			if (JniUtil.getFolderItemCount(oi.mFilePath, 1000, Gallery.mediaTypeMask) >= 1000
					|| String.valueOf(oi.mFilePath.toLowerCase().hashCode()).equals(GalleryConstants.SYNC_BUCKET_ID)) {
				updateInodeRecord();
				syncMediaFolder(oi.mFilePath);
			}

			// Every visited folder goes to updateBatch, whatever its new type.
			changedFiles.add(oi);
		}
		updateInodeRecord();

		bucketCache.collectChangedFolders();
		// Second pass: folders cached without media. Any folder that now has a type above 0 is
		// queued to move to the image map.
		for (ScanObjectInfo oi : bucketCache.changedFolderMap.values()) {
			if (!scanActive) {
				abortScan();
				return;
			}
			DebugLog.logInfo("FileScannerService", "NoPic folder Changed2: " + oi.mFilePath);
			ArrayList<ScanObjectInfo> folders = JniUtil.getPicFolder(
					oi.mFilePath, Gallery.mediaTypeMask);
			if (folders != null) {
				for (ScanObjectInfo folder : folders) {
					if (!scanActive) {
						abortScan();
						return;
					}
					String infoId = String.valueOf(folder.mFilePath.toLowerCase().hashCode());
					if (!bucketCache.fileMap.containsKey(infoId)
							&& !bucketCache.folderMap.containsKey(infoId)) {
						DebugLog.logInfo("FileScannerService", "folder new: " + folder.mFilePath);
						newFolders.add(folder);
					}
				}
			}

			oi.mModifyDate = JniUtil.getFileLastModTime(oi.mFilePath);
			oi.mType = JniUtil.getFolderType(oi.mFilePath);

			if (oi.mType > 0) {
				DebugLog.logInfo("FileScannerService", "Changed2 Image: " + oi.mFilePath);
				imageFolders.add(oi);
			}
			// Unlike the first pass, this count uses mask 255 and is skipped when a .nomedia file
			// exists.
			if (!new File(oi.mFilePath + "/.nomedia").exists()
					&& JniUtil.getFolderItemCount(oi.mFilePath, 1000, 255) >= 1000) {
				updateInodeRecord();
				syncMediaFolder(oi.mFilePath);
			}

			changedFiles.add(oi);
		}

		// Only the cache writes below wait on the gate; the scanning above does not.
		bucketCache.awaitGate();

		if (!scanActive) {
			abortScan();
			return;
		}

		bucketCache.moveToFolders(noImageFolders);
		bucketCache.moveToFiles(imageFolders);

		if (bucketCache.insertNew(newFolders, false) == false) {
			abortScan();
			return;
		}

		if (!scanActive) {
			abortScan();
			return;
		}

		if (bucketCache.updateBatch(changedFiles, false) == false) {
			abortScan();
			return;
		}

		// Storing the current code here lets the next start take the incremental branch unless the
		// marker changes.
		updateInodeRecord();

		if (!scanActive) {
			return;
		}

		// Listeners are notified only when a folder was added or rewritten.
		if (newFolders.size() > 0 || changedFiles.size() > 0) {
			DebugLog.logInfo("FileScannerService", "send: com.welrevia.bucketdb.update");
			bucketCache.resetRefreshTime();
			Intent i = new Intent("com.welrevia.bucketdb.update");
			mContext.sendBroadcast(i);
		}
	}

	/**
	 * Reconciles one folder with the media store's image and video tables, matching rows by the
	 * hash of each lowercased file path. Example: the disk holds a.jpg and b.jpg, and the store
	 * holds a.jpg and c.jpg. a.jpg is matched and dropped from the map, the c.jpg row is deleted,
	 * and b.jpg is sent to the media scanner.
	 */
	@SuppressWarnings("deprecation")
	private void syncMediaFolder(String folderPath) {
		ArrayList<ScanObjectInfo> picFolders = JniUtil.scanFolderPaths(
				folderPath, 0, 255);
		// When nothing is found on disk, the method returns before any query and deletes nothing.
		if (picFolders == null || picFolders.size() <= 0) {
			return;
		}
		HashMap<Integer, String> folderMap = new HashMap<Integer, String>();
		for (ScanObjectInfo oi : picFolders) {
			if (!scanActive) {
				return;
			}
			folderMap.put(oi.mFilePath.toLowerCase().hashCode(), oi.mFilePath);
		}

		final String[] columns = { MediaStore.Images.Media.DATA };
		// Rows with an empty path or a zero size are left out.
		String where = MediaStore.Images.Media.BUCKET_ID
				+ " = ? AND _data != '' AND _size > 0 ";
		Cursor cursor = mContext.getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				columns,
				where,
				new String[] { String.valueOf(folderPath.toLowerCase()
						.hashCode()) }, null);
		if (cursor == null) {
			DebugLog.logWarning("FileScannerService", "query fail");
			return;
		}
		Cursor cursor2 = mContext.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				columns,
				where,
				new String[] { String.valueOf(folderPath.toLowerCase()
						.hashCode()) }, null);
		// The image cursor is closed here because the try block that closes it has not started
		// yet.
		if (cursor2 == null) {
			cursor.close();
			DebugLog.logWarning("FileScannerService", "query fail");
			return;
		}

		// Early returns on scanActive still close both cursors through finally.
		try {
			while (cursor.moveToNext()) {
				if (!scanActive) {
					return;
				}

				String filePath = cursor.getString(0);
				if (filePath == null) {
					continue;
				}

				// A row present on disk is removed from the map, leaving only disk-only files; a
				// row absent from disk is deleted from the store.
				if (folderMap.containsKey(filePath.toLowerCase().hashCode())) {
					folderMap.remove(filePath.toLowerCase().hashCode());
				} else {

					mContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							"_data=?", new String[] { filePath });
					DebugLog.logDebug("FileScannerService", "find delete pic: " + filePath);
				}
			}

			while (cursor2.moveToNext()) {
				if (!scanActive) {
					return;
				}

				String filePath = cursor2.getString(0);
				if (filePath == null) {
					continue;
				}

				if (folderMap.containsKey(filePath.toLowerCase().hashCode())) {
					folderMap.remove(filePath.toLowerCase().hashCode());
				} else {

					mContext.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
							"_data=?", new String[] { filePath });
					DebugLog.logDebug("FileScannerService", "find delete pic: " + filePath);
				}
			}

			// files left in the map are not yet known to the media store
			for (Integer id : folderMap.keySet()) {
				if (!scanActive) {
					return;
				}
				String path = folderMap.get(id);
				if (path == null) {
					continue;
				}
				File file = new File(path);

				String check = file.getName().toLowerCase();
				// Only non-empty files whose name passes FileTypeHelper.isMediaFile are sent for
				// scanning.
				if (file.length() > 0 && FileTypeHelper.isMediaFile(check)) {
					DebugLog.logSevere("FileScannerService", "find new pic: " + path + " size = "
							+ file.length());
					Uri uri = Uri.parse("file://" + path);
					mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
				}
			}
		} finally {
			cursor.close();
			cursor2.close();
		}
	}

	/**
	 * Lighter pass for code 3. Only folders cached with media are rechecked, and those whose type
	 * is now 0 get a fresh modify time and move to the no-image map. It finds no new folders, does
	 * not touch the marker record, and a stop returns without abortScan.
	 */
	final void checkFavDeleteChanges() {
		BucketCache bucketCache = galleryData.getBucketCache();
		ArrayList<ScanObjectInfo> changedFiles = new ArrayList<ScanObjectInfo>();

		bucketCache.collectChangedFiles();
		for (ScanObjectInfo oi : bucketCache.changedFileMap.values()) {
			if (!scanActive) {
				return;
			}

			DebugLog.logInfo("FileScannerService", "Pic folder Changed: " + oi.mFilePath);
			oi.mType = JniUtil.getFolderType(oi.mFilePath);
			if (oi.mType == 0) {
				oi.mModifyDate = JniUtil.getFileLastModTime(oi.mFilePath);
				DebugLog.logInfo("FileScannerService", "Changed to No Image: " + oi.mFilePath);
				changedFiles.add(oi);
			}
		}

		bucketCache.moveToFolders(changedFiles);
		if (scanActive && changedFiles.size() > 0) {
			DebugLog.logInfo("FileScannerService", "send: com.welrevia.bucketdb.update");
			bucketCache.resetRefreshTime();
			Intent i = new Intent("com.welrevia.bucketdb.update");
			mContext.sendBroadcast(i);
		}
	}

	/**
	 * Creates the marker only if it is missing, then stores its code; an existing marker leaves
	 * the stored code alone. An IOException only prints a stack trace.
	 */
	private void createInodeFile() {
		File temp = BucketCacheDatabase.getCacheFolder(mContext);
		if (temp != null) {
			cachePath = temp.getAbsolutePath() + "/" + "familyalbum_cache.dat";
		}
		File inodefile = new File(cachePath);
		if (!inodefile.exists()) {
			try {
				inodefile.createNewFile();
				int inode = JniUtil.getCode(cachePath);
				PreferenceCache.getInstance().putInt("oldnode", inode);
				PreferenceCache.getInstance().save();
				DebugLog.logInfo("FileScannerService", "isInodeChanged == true , create inode file,inode = "
						+ inode);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Resolves the marker path the same way as createInodeFile and removes the file if it is
	 * present.
	 */
	private void deleteCacheFile() {
		File temp = BucketCacheDatabase.getCacheFolder(mContext);
		if (temp != null) {
			cachePath = temp.getAbsolutePath() + "/" + "familyalbum_cache.dat";
		}
		File inodefile = new File(cachePath);
		if (inodefile.exists()) {
			inodefile.delete();
		}
	}

	/**
	 * Compares the marker's code with the stored one; a missing marker gives 0. A difference is
	 * stored at once, so an immediate second call with the same code returns false.
	 */
	private boolean isInodeChanged() {
		boolean isChanged = false;
		File temp = BucketCacheDatabase.getCacheFolder(mContext);
		if (temp != null) {
			cachePath = temp.getAbsolutePath() + "/" + "familyalbum_cache.dat";
		}
		int oldinode = PreferenceCache.getInstance().getInt("oldnode", 0);
		int inode = JniUtil.getCode(cachePath);
		if (inode != oldinode) {
			PreferenceCache.getInstance().putInt("oldnode", inode);
			PreferenceCache.getInstance().save();
			DebugLog.logInfo("FileScannerService", "isInodeChanged == true , oldinode = " + oldinode
					+ " inode =" + inode);
			isChanged = true;
		}
		return isChanged;
	}

	/**
	 * Stores the marker's current code unconditionally, so isInodeChanged returns false until that
	 * code changes.
	 */
	private void updateInodeRecord() {
		createInodeFile();
		int inode = JniUtil.getCode(cachePath);
		PreferenceCache.getInstance().putInt("oldnode", inode);
		PreferenceCache.getInstance().save();
	}

	/**
	 * Stores 0, which differs from any nonzero marker code.
	 */
	private void resetInodeRecord() {
		PreferenceCache.getInstance().putInt("oldnode", 0);
		PreferenceCache.getInstance().save();
	}

	/**
	 * Called on every stop or failed write during a scan. Zeroing the record makes the next scan
	 * of a non-empty cache rebuild whenever the marker's code is nonzero.
	 */
	private void abortScan() {
		resetInodeRecord();
		DebugLog.logInfo("FileScannerService", "unfinish path scan....");
	}

}
