/*
 * Runs media-folder scans on a background HandlerThread and keeps BucketCache and MediaStore in
 * step with the disk. start creates the worker thread and posts the start-up scan.
 * ScanMessageHandler then runs scanOnAppStart, checkChangesAddOrDel or checkChangesWhenFavDelete
 * on that thread. The volatile scanning flag, cleared by pause, is polled between steps so long
 * work stops early. The value from JniUtil.getCode(cachePath) is stored under the preference
 * "oldnode" and chooses the start-up path; abortScan sets it to 0 so the next start sees a change
 * and rebuilds. acquire and release count users, and pause stops work only when the count reaches
 * zero.
 */
package com.peltevik.gallery.scan;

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
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 媒体库扫描管理器
 */
public class ScanManager {

	/**
	 * Created lazily by getInstance, which keeps the GalleryApp from its first call and ignores
	 * the argument afterwards.
	 */
	private static ScanManager sInstance;
	private GalleryApp context;
	/**
	 * Default location only; ensureInodeFile switches it into the BucketCacheDatabase cache folder
	 * when that folder is available.
	 */
	private String cachePath = "/mnt/sdcard/android/"
			+ "familyalbum_cache.dat";
	private HandlerThread workerThread;
	private Handler mHandler;
	/**
	 * Package-private so ScanMessageHandler can pass it to checkChangesAddOrDel.
	 */
	MediaScanner mediaScanner;
	//扫描进行中
	private volatile boolean scanning;
	
	/**
	 * Set by ScanMessageHandler to the message being handled and back to 0 when done; read by
	 * sendScanMessage.
	 */
	int pendingMessage = 0;
	private int refCount = 0;
	
	private ScanManager(GalleryApp context) {
		this.context = context;
		mediaScanner = MediaScanner.getInstance(this.context.getAndroidContext());
	}
	
	public static ScanManager getInstance(GalleryApp context) {
		if (sInstance == null)
			sInstance = new ScanManager(context);
		
		return sInstance;
	}

	/**
	 * Callers pair this with pause, which calls release.
	 */
	public int acquire() {
		refCount++;
		return refCount;
	}
	
	public int release() {
		refCount--;
		return refCount;
	}
	
	public void start() {
		// Skips only when a scan is already running and more than one user holds the manager;
		// otherwise a fresh worker thread and handler are built.
		if (scanning && refCount > 1)
			return;
		
		scanning = true;
		mediaScanner.getBucketCache().open();
		
		JniUtil.setScanState(0);
		
		workerThread = new HandlerThread("Scanner Worker", Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        
        // The callback runs on the worker looper, so every scan method runs off the calling
        // thread.
        mHandler = new Handler(workerThread.getLooper(), new ScanMessageHandler(this));
        
        mHandler.sendEmptyMessage(ScanMessageHandler.MSG_SCAN_ONCE_OFF);
	}
	
	public void pause() {
		// Only the release that brings the count to 0 or below stops scanning.
		if (release() > 0)
			return;
		
		// Clearing the flag first makes loops on the worker thread return at their next check.
		scanning = false;
		mediaScanner.getBucketCache().close();
		JniUtil.setScanState(1);
		
	    if (workerThread != null) {
            try {
                // Quitting the looper discards messages still queued on it.
                if(workerThread.getLooper() != null)
                	workerThread.getLooper().quit();
            } catch (Exception e) {
                DebugLog.logInfo("FileScannerService", "join interrupted");
            }
            workerThread = null;
        }
	}
	
	
	/**
	 * Removing queued messages with the same code first collapses bursts. Three MSG_CHECK_CHANGE
	 * calls within 100 ms leave one check, run 200 ms after the last call. A check is not queued
	 * at all while the start-up scan is being handled.
	 */
	public void sendScanMessage(int what) {
		// Null until start has run once.
		if (mHandler == null)
			return;
		
		//1.SCAN ON APP START  2.CHECK CHANGE 3.ON FAVORITE DELETE
		mHandler.removeMessages(what);
		
		if (ScanMessageHandler.MSG_CHECK_CHANGE == what) {
			if (pendingMessage != ScanMessageHandler.MSG_SCAN_ONCE_OFF) {
				mHandler.sendEmptyMessageDelayed(ScanMessageHandler.MSG_CHECK_CHANGE, 200);
			}
		} 
		else {
			mHandler.sendEmptyMessage(what);
		}

	}
	
	/**
	 * Chooses one of three paths with the gate locked. An empty cache gets a full first scan. A
	 * changed stored code reloads, upserts the volume folders and broadcasts. Otherwise the cache
	 * loads from its store and then checks folders for changes. Each path unlocks the gate itself.
	 */
	final void scanOnAppStart(){
		try {
			DebugLog.logInfo("FileScannerService", "begin path scan....");

			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_LESS_FAVORABLE);
			BucketCache bucketCache = mediaScanner.getBucketCache();
			bucketCache.lockGate();
            if (bucketCache.isEmpty()) {
                DebugLog.logInfo("FileScannerService", "isMustRebuildDb...");
                // Records the current code before the first scan, so the next start compares
                // against it.
                ensureInodeFile();
                firstScan(mediaScanner);
            } else if (isInodeChanged()) {
                DebugLog.logInfo("FileScannerService", "isInodeChanged...");
                bucketCache.reset();
                scanAfterInodeChange(mediaScanner);
                bucketCache.resetRefreshTime();
                DebugLog.logInfo("FileScannerService",
                        "send: com.welrevia.bucketdb.update");
                Intent i = new Intent("com.welrevia.bucketdb.update");
                context.getAndroidContext().sendBroadcast(i);
            } else {
                bucketCache.reset();

                DebugLog.logInfo("FileScannerService", "begin loadBucketsimg....");
                bucketCache.loadFiles();
                DebugLog.logInfo("FileScannerService", "end loadBucketsimg....");

                // The gate opens once files are loaded; folder loading and the change check run
                // after it.
                bucketCache.unlockGate();
                //stop
                if (!scanning) {
                    return;
                }

                DebugLog.logInfo("FileScannerService", "begin loadBucketsNoimg....");
                bucketCache.loadFolders();
                //stop
                if (!scanning) {
                    return;
                }

                DebugLog.logInfo("FileScannerService", "end   loadBucketsNoimg....");
                
                checkChangesAddOrDel(mediaScanner);
            }

			DebugLog.logInfo("FileScannerService", "end path scan....");
		} catch (Exception e) {
			// abortScan stores 0 so the next start takes the changed-code path. The unlock covers
			// an exception thrown before a path released the gate.
			abortScan();
			mediaScanner.getBucketCache().unlockGate();
			e.printStackTrace();
		}
	}
	
	/**
	 * Wipes the store, inserts every folder from getVolumeFolders, then reconciles MediaStore for
	 * the sync folder. A stop during the volume walk unlocks and returns before anything is
	 * inserted.
	 */
	private void firstScan(MediaScanner scanner) {
		BucketCache bucketCache = scanner.getBucketCache();
		DebugLog.logInfo("FileScannerService", "begin first getAlbumPathList....");

		// if the db is empty, query for the buckets
		bucketCache.clearStore();
		bucketCache.reset();
		
		ArrayList<ScanObjectInfo> data = scanner.getVolumeFolders();
		if (!scanning) {
			bucketCache.unlockGate();
			return ;
		}
		
		DebugLog.logInfo("FileScannerService", "begin first insertBuckets....");
		// A failed insert only marks the scan unfinished; the gate is still unlocked and the sync
		// below still runs.
		if (!bucketCache.insertNew(data, true)){
			abortScan();
		}
		DebugLog.logInfo("FileScannerService", "end first insertBuckets....");

		bucketCache.unlockGate();
		DebugLog.logInfo("FileScannerService", "end first getAlbumPathList....");
		
		//if stop
		if (!scanning) 
			return;
		syncFolderMedia(GalleryConstants.SYNC_FOLDER_PATH);
	}
	
	/**
	 * Loads cached files first so the gate can open early, then walks the volumes again and merges
	 * the result with upsertItems. Each stop check calls abortScan, so a later start runs this
	 * path again.
	 */
	private void scanAfterInodeChange(MediaScanner scanner) {
		BucketCache bucketCache = scanner.getBucketCache();
		DebugLog.logInfo("FileScannerService", "begin loadBucketsimg....");
		bucketCache.loadFiles();
		DebugLog.logInfo("FileScannerService", "end loadBucketsimg....");
		bucketCache.unlockGate();
		
		//if stop
		if (!scanning) {
			abortScan();
			return;
		}
		
		DebugLog.logInfo("FileScannerService", "begin inodechanged getAlbumPathList....");
		ArrayList<ScanObjectInfo> data = scanner.getVolumeFolders();
		
		if (!scanning) {
			abortScan();
			return ;
		}
		
		DebugLog.logInfo("FileScannerService", "end inodechanged getAlbumPathList....");

		if (!bucketCache.upsertItems(data, true))
			abortScan();
		
		DebugLog.logInfo("FileScannerService", "end sync buckets....");
		if (!scanning)
			abortScan();
		else 
			syncFolderMedia(GalleryConstants.SYNC_FOLDER_PATH);
	}
	
	/**
	 * Handles folders whose state changed since the last run. For folders with media it looks for
	 * new subfolders, refreshes the type and date, and queues those left with no media type for
	 * moving. It does the same for folders without media, queueing those that gained media. After
	 * awaitGate it applies the moves, inserts new folders, updates every visited entry, stores the
	 * code and broadcasts.
	 */
	final void checkChangesAddOrDel(MediaScanner scanner) {
		BucketCache bucketCache = scanner.getBucketCache();
		ArrayList<ScanObjectInfo> changedList = new ArrayList<ScanObjectInfo>();

		ArrayList<ScanObjectInfo> picToNoPic = new ArrayList<ScanObjectInfo>();

		ArrayList<ScanObjectInfo> noPicToPic = new ArrayList<ScanObjectInfo>();

		ArrayList<ScanObjectInfo> addFolders = new ArrayList<ScanObjectInfo>();

		bucketCache.collectChangedFiles();
		for (ScanObjectInfo info : bucketCache.changedFileMap.values()) {
			if (!scanning) {
				abortScan();
				return;
			}
			DebugLog.logInfo("FileScannerService", "Pic folder Changed: " + info.mFilePath);

			{
				ArrayList<ScanObjectInfo> infos = JniUtil.getPicFolder(info.mFilePath,
						Gallery.mediaTypeMask);
				if (infos != null) {
					for (ScanObjectInfo scanObjectInfo : infos) {
						if (!scanning) {
							abortScan();
							return;
						}
						// Keys are the decimal hashCode of the lower-cased path, so two paths
						// differing only in case give the same key.
						String key = String
								.valueOf(scanObjectInfo.mFilePath.toLowerCase().hashCode());
						// A subfolder counts as new only when neither the file map nor the folder
						// map has its key.
						if (!bucketCache.fileMap.containsKey(key)
								&& !bucketCache.folderMap.containsKey(key)) {
							DebugLog.logInfo("FileScannerService", "folder new: "
									+ scanObjectInfo.mFilePath);
							addFolders.add(scanObjectInfo);
						}
					}
				}
			}

			info.mModifyDate = JniUtil.getFileLastModTime(info.mFilePath);
			//get image type
			info.mType = JniUtil.getFolderType(info.mFilePath);
			if (info.mType == 0) {
				DebugLog.logInfo("FileScannerService", "Changed to No Image: " + info.mFilePath);
				picToNoPic.add(info);
			} else {
				// The thumbnail path is blanked both on info and in the stored row.
				info.mThumbPath = "";
				BucketCache.getInstance(context.getAndroidContext()).updateItem(info.mFilePath, info.mType,
						info.mModifyDate, "");
			}
			//>1000
			if (JniUtil.getFolderItemCount(info.mFilePath, 1000,
					Gallery.mediaTypeMask) >= 1000
					|| String.valueOf(info.mFilePath.toLowerCase().hashCode()).equals(
							GalleryConstants.SYNC_BUCKET_ID)) {
				saveInode();
				syncFolderMedia(info.mFilePath);
			}
			changedList.add(info);
		}
		// Stored here so a stop during the folder pass still starts from the code seen after the
		// file pass.
		saveInode();
		bucketCache.collectChangedFolders();
		for (ScanObjectInfo info : bucketCache.changedFolderMap.values()) {
			if (!scanning) {
				abortScan();
				return;
			}
			DebugLog.logInfo("FileScannerService", "NoPic folder Changed2: " + info.mFilePath);

			{
				ArrayList<ScanObjectInfo> infos = JniUtil.getPicFolder(info.mFilePath,
						Gallery.mediaTypeMask);
				if (infos != null) {
					for (ScanObjectInfo scanObjectInfo : infos) {
						if (!scanning) {
							abortScan();
							return;
						}
						String key = String
								.valueOf(scanObjectInfo.mFilePath.toLowerCase().hashCode());
						if (!bucketCache.fileMap.containsKey(key)
								&& !bucketCache.folderMap.containsKey(key)) {
							DebugLog.logInfo("FileScannerService", "folder new: "
									+ scanObjectInfo.mFilePath);
							addFolders.add(scanObjectInfo);
						}
					}
				}
			}
			info.mModifyDate = JniUtil.getFileLastModTime(info.mFilePath);
			info.mType = JniUtil.getFolderType(info.mFilePath);
			if (info.mType > 0) {
				DebugLog.logInfo("FileScannerService", "Changed2 Image: " + info.mFilePath);
				noPicToPic.add(info);
			}
			// In this pass only folders without a .nomedia file are reconciled, and items are
			// counted with mask 255 instead of Gallery.mediaTypeMask.
			if (!(new File(info.mFilePath + "/.nomedia").exists())) {
				// > 1000
				if (JniUtil.getFolderItemCount(info.mFilePath, 1000, 255) >= 1000) {
					saveInode();
					syncFolderMedia(info.mFilePath);
				}
			}
			changedList.add(info);
		}

		// Waits on the gate before any write, so these writes come after the gate is unlocked.
		bucketCache.awaitGate();
		// if stop
		if (!scanning) {
			abortScan();
			return;
		}

		bucketCache.moveToFolders(picToNoPic);
		bucketCache.moveToFiles(noPicToPic);
		// A failed insert or update aborts before saveInode, leaving 0 stored so the next start
		// rebuilds.
		if (!bucketCache.insertNew(addFolders, false)) {
			abortScan();
			return;
		}
		// if stop
		if (!scanning) {
			abortScan();
			return;
		}
		if (!bucketCache.updateBatch(changedList, false)) {
			abortScan();
			return;
		}

		// Stored only after every write succeeded, so the next start sees no change.
		saveInode();

		// changedList holds every visited entry, so any changed folder or new subfolder triggers
		// the broadcast.
		if (scanning && (addFolders.size() > 0 || changedList.size() > 0)) {
			DebugLog.logInfo("FileScannerService", "send: com.welrevia.bucketdb.update");
			bucketCache.resetRefreshTime();
			Intent i = new Intent("com.welrevia.bucketdb.update");
			context.getAndroidContext().sendBroadcast(i);
		}
	}
	
	/**
	 * Reconciles one folder with MediaStore. Its bucket is the lower-cased path's hashCode.
	 * MediaStore rows whose path is not on disk are deleted, and disk files missing from
	 * MediaStore are sent to the media scanner. Example: disk {a.jpg, b.jpg} and image rows
	 * {a.jpg, c.jpg}: a matches, c's row is deleted and b is broadcast.
	 */
	private void syncFolderMedia(String folder) {
		ArrayList<ScanObjectInfo> files = JniUtil.scanFolderPaths(folder, 0, 255);
		if (files == null || files.size() <= 0)
			return;
		
		HashMap<Integer, String> map = new HashMap<Integer, String>();
        for (ScanObjectInfo info : files) {
        	if (!scanning) 
        		return;
        	
        	// Keyed by the lower-cased path's hash, so the MediaStore paths below match regardless
        	// of case.
        	map.put(info.mFilePath.toLowerCase().hashCode(), info.mFilePath);
		}
        
        String[] projection = 
        	{ MediaStore.Images.Media.DATA }; 
        // Rows with an empty path or zero size are left out of the comparison, so they are never
        // deleted here.
        Cursor cursor = context.getAndroidContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
        		projection, " bucket_id = ? AND _data != '' AND _size > 0 ", new String[]{String.valueOf(folder.toLowerCase().hashCode())}, null);
        if (cursor == null) {
        	DebugLog.logWarning("FileScannerService", "query fail");
        	return;
        }
        
        Cursor vc = context.getAndroidContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
        		projection, " bucket_id = ? AND _data != '' AND _size > 0 ", new String[]{String.valueOf(folder.toLowerCase().hashCode())}, null);
        if (vc == null) {
        	// The image cursor is already open and has to be closed on this early return.
        	cursor.close();
        	DebugLog.logWarning("FileScannerService", "query fail");
        	return;
        }
        
        // The finally block closes both cursors on the early returns taken when scanning stops.
        try {
        	
        	while (cursor.moveToNext()) {
        		if (!scanning) 
            		return;
        		
				String fp = cursor.getString(0);
				if (fp == null)
					continue;
				
				if (map.containsKey(fp.toLowerCase().hashCode())) {
					map.remove(fp.toLowerCase().hashCode());
				} 
				else {
					Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					context.getContentResolver().delete(uri, MediaStore.Images.Media.DATA + "=?",
							new String[] {fp});
					DebugLog.logDebug("FileScannerService", "find delete pic: " + fp);
				}
			}
        	
        	while (vc.moveToNext()) {
        		if (!scanning) 
            		return;
        		
				String fp = vc.getString(0);
				if (fp == null)
					continue;
				
				if (map.containsKey(fp.toLowerCase().hashCode())) {
					map.remove(fp.toLowerCase().hashCode());
				} 
				else {
					Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
					context.getContentResolver().delete(uri, MediaStore.Video.Media.DATA + "=?",
							new String[] {fp});
					DebugLog.logDebug("FileScannerService", "find delete pic: " + fp);
				}
			}
        	
        	// The entries left here are files on disk that neither the image rows nor the video
        	// rows matched.
        	Iterator<Integer> it = map.keySet().iterator(); 
        	while (it.hasNext()) { 
        		if (!scanning) 
            		return;
        		
        		String value = map.get(it.next());
        		if (value == null)
        			continue;
        		
        		File f = new File(value);
        		String fn = f.getName().toLowerCase();
        		// Empty files and names that FileTypeHelper does not report as media are skipped.
        		if (f.length() > 0 && FileTypeHelper.isMediaFile(fn)) {
        			DebugLog.logSevere("FileScannerService", "find new pic: " + value + " size = " + f.length());
	        		Uri uri = Uri.parse("file://" + value);
	        		context.getAndroidContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
        		}
        	}
        	
        } 
        finally {
			cursor.close();
			vc.close();
		}
	}
	
	/**
     * Moves folders that no longer contain images after a favorite delete.
     */
	final void checkChangesWhenFavDelete() {
		// Unlike checkChangesAddOrDel, this does no new-folder search, stores no code and does not
		// call abortScan. A stop returns before the move, so nothing is written.
		BucketCache bucketCache = mediaScanner.getBucketCache();
		ArrayList<ScanObjectInfo> changedList = new ArrayList<ScanObjectInfo>();

		bucketCache.collectChangedFiles();
		for (ScanObjectInfo info : bucketCache.changedFileMap.values()) {
			if (!scanning) {
				return;
			}
			DebugLog.logInfo("FileScannerService", "Pic folder Changed: " + info.mFilePath);
			info.mType = JniUtil.getFolderType(info.mFilePath);
			
			if (info.mType == 0) {
				info.mModifyDate = JniUtil.getFileLastModTime(info.mFilePath);
				DebugLog.logInfo("FileScannerService", "Changed to No Image: " + info.mFilePath);
				changedList.add(info);
			}
		}
		
		bucketCache.moveToFolders(changedList);
		if (scanning && changedList.size() > 0) {
			DebugLog.logInfo("FileScannerService", "send: com.welrevia.bucketdb.update");
			bucketCache.resetRefreshTime();
			Intent i = new Intent("com.welrevia.bucketdb.update");
			context.getAndroidContext().sendBroadcast(i);
		}
	}
	
	/**
	 * Points cachePath at the cache folder when one is found. Only when the file does not exist
	 * yet is it created and its code stored as "oldnode"; if creation throws, the trace is printed
	 * and nothing is stored.
	 */
	private void ensureInodeFile() {
	     File bucketCacheFolder = BucketCacheDatabase.getCacheFolder(context.getAndroidContext());
	     if(bucketCacheFolder != null){
	    	 cachePath = bucketCacheFolder.getAbsolutePath() + "/familyalbum_cache.dat";
	     }

	     File inodeFile = new File(cachePath);
	     if(!inodeFile.exists()){
	         try {
	             inodeFile.createNewFile();
	             int inode = JniUtil.getCode(cachePath);
	             PreferenceCache.getInstance().putInt("oldnode", inode);
	             PreferenceCache.getInstance().save();
	             DebugLog.logInfo("FileScannerService", "isInodeChanged == true , create inode file,inode = " + inode);
	         } catch (IOException e) {
	             e.printStackTrace();
	         }
	     }	
	}
	
	/**
	 * Compares the stored "oldnode" (default 0) with the file's current code, and on a mismatch
	 * stores the new code before returning true. A second call therefore returns false unless the
	 * code changes again. After abortScan the stored value is 0, so any non-zero code reports a
	 * change.
	 */
	private boolean isInodeChanged() {
         ensureInodeFile();
         context.getAndroidContext();
         int oldnode = PreferenceCache.getInstance().getInt("oldnode",0);
         int inode = JniUtil.getCode(cachePath);
         boolean inodeChanged = false;
         if(inode != oldnode){
             PreferenceCache.getInstance().putInt("oldnode", inode);
             PreferenceCache.getInstance().save();
             inodeChanged = true;
             DebugLog.logInfo("FileScannerService", "isInodeChanged == true , oldinode = " + oldnode + " inode =" + inode);
         }
         return inodeChanged;
	}
	
	private void saveInode() {
         ensureInodeFile();
         int inode = JniUtil.getCode(cachePath);
         PreferenceCache.getInstance().putInt("oldnode", inode);
         PreferenceCache.getInstance().save();
	}
	
	private void resetInode() {
		PreferenceCache.getInstance().putInt("oldnode", 0);
        PreferenceCache.getInstance().save();
	}
	
	/**
	 * Writing 0 makes the next isInodeChanged return true for any non-zero code.
	 */
	private void abortScan() {
    	resetInode();
    	DebugLog.logInfo("FileScannerService", "unfinish path scan....");
	}
}
