/*
 * Keeps an in-memory index of scanned media paths, split into a file map and a folder map,
 * alongside rows kept by BucketCacheDatabase. Both maps are keyed by the decimal string of the
 * lowercased path's hashCode, so a bucket id such as the one given to getPathById is looked up
 * directly as that string. loadFiles and loadFolders fill the maps from the database, and the
 * collect methods compare stored times with the disk. The insert, upsert, update and move calls
 * change the maps at once and queue matching rows on the database helper. checkFileChanged starts
 * an UpdateThread that rescans a folder and sends files it finds new to the media scanner, while
 * the running flag, cleared by close, stops the batch and scan loops early.
 */
package com.peltevik.gallery.scan;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.ConditionVariable;
import android.provider.MediaStore;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.LocalSource;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 以媒体文件（images.本地存储）为主，建立数据库索引（BucketCacheDB）
 *
 */
public class BucketCache {
	static String TAG = "BucketCacheDB";

	/**
	 * Gate used by getFiles: closed by lockGate and opened by unlockGate, so callers of getFiles
	 * can be held until another thread reopens it.
	 */
	private ConditionVariable gate = new ConditionVariable();
	private BucketCacheDatabase dbHelper;

	private static BucketCache instance;
	/**
	 * Checked inside the load, batch, move and scan loops; once false they stop early, and the
	 * batch methods report false. It starts true, so open only restarts the helper thread after a
	 * close.
	 */
	private boolean running = true;
	public HashMap<String, ScanObjectInfo> fileMap;// Map of file
	public HashMap<String, ScanObjectInfo> folderMap;// Map of folder
	/**
	 * Filled by collectChangedFolders and collectChangedFiles with entries whose disk time
	 * differs; cleared again by the load and collect methods and by reset.
	 */
	public HashMap<String, ScanObjectInfo> changedFolderMap;
	public HashMap<String, ScanObjectInfo> changedFileMap;
	/**
	 * Set by checkFileChanged before an UpdateThread starts and cleared by that thread, so
	 * checkFileChanged will not start another while it is set.
	 */
	boolean updating;
	private Thread updateThread;
	private Context mContext;
	/**
	 * Time in ms when the last UpdateThread finished; checkFileChanged waits 10000 ms after it
	 * before checking again.
	 */
	long lastUpdateTime;
	/**
	 * Version stamp taken from MediaSet.nextVersionNumber at construction and again on
	 * resetRefreshTime, exposed through getRefreshTime.
	 */
	private long refreshTime;

	public long getRefreshTime()
	{
		return refreshTime;
	}
	public void resetRefreshTime()
	{
		this.refreshTime = MediaSet.nextVersionNumber();
	}

	/**
	 * Lazily creates the single instance; the context of the first caller is the one kept, and
	 * getPathById later uses it for its MediaStore fallback.
	 */
	public static synchronized BucketCache getInstance(Context context) {
		if (instance == null)
			instance = new BucketCache(context);
		return instance;
	}

	/**
	 * Restarts the database helper thread only after close has cleared running; on a running cache
	 * it does nothing.
	 */
	public void open() {
		if (!running) {
			running = true;
			dbHelper.startThread();
		}
	}

	/**
	 * Clears running first so loops in this class exit at their next check, then stops the helper
	 * thread.
	 */
	public void close() {
		running = false;
		dbHelper.stopThread();
	}

	// blocks callers of awaitGate() until unlockGate() is called.
	public void lockGate() {
		gate.close();
	}

	public void unlockGate() {
		gate.open();
	}

	// awaits until gate is opened.
	public void awaitGate() {
		// await for 40 seconds - let go after that regardless.
		gate.block(40000);
	}

	/**
	 * Reports whether the database helper has flagged that its database must be rebuilt, and uses
	 * that as the empty signal.
	 */
	public boolean isEmpty() {
		return dbHelper.isMustRebuildDb();
	}

	private BucketCache(Context context) {
		mContext = context;
		dbHelper = new BucketCacheDatabase(context);
		fileMap = new HashMap();
		folderMap = new HashMap();
		changedFolderMap = new HashMap();
		changedFileMap = new HashMap();
		this.refreshTime = MediaSet.nextVersionNumber();
	}
	/**
	 * Rebuilds fileMap from queryCameraBuckets: column 0 is the path, 1 the stored modify value
	 * read as an int, 2 the type and 3 the thumbnail path. The maps are cleared only when the
	 * cursor is non-null, so a failed query keeps the old contents, and a close during the loop
	 * leaves a partial map. Example: path "/A" lowercases to "/a", whose hash 47*31+97 gives key
	 * "1554".
	 */
	public void loadFiles() {
		Cursor cursor = dbHelper.queryCameraBuckets();
		if(cursor != null){
			fileMap.clear();
			changedFileMap.clear();
			try {
				while (cursor.moveToNext() && running) {
					String path = cursor.getString(0);
					int MpId = cursor.getInt(1);
					
					String pathThumb = cursor.getString(3);

					ScanObjectInfo item = new ScanObjectInfo();
					item.mFilePath = path;
					item.mModifyDate = MpId;
					item.mThumbPath = pathThumb;
					item.mType = cursor.getInt(2);

					fileMap.put(String.valueOf(path.toLowerCase().hashCode()), item);


				}
			} finally {
				cursor.close();
			}
		}
	}
	/**
	 * Works like loadFiles but over queryAlbumBuckets, reading only path and modify value; every
	 * entry gets type 0 whatever the row holds.
	 */
	public void loadFolders() {
		Cursor cursor = dbHelper.queryAlbumBuckets();
		if(cursor != null){
			folderMap.clear();
			changedFolderMap.clear();
			try {
				while (cursor.moveToNext() && running) {

					String path = cursor.getString(0);
					
					int MpId = cursor.getInt(1);

					ScanObjectInfo item = new ScanObjectInfo();
					item.mFilePath = path;
					item.mModifyDate = MpId;
					item.mType = 0;

					folderMap.put(String.valueOf(path.toLowerCase().hashCode()), item);
				}
			} finally {
				cursor.close();
			}
		}
	}
	/**
	 * Compares each file's stored modify value with the time JniUtil reports for its path; any
	 * mismatch lands in changedFileMap with action 2, or 1 when the reported time is 0. The
	 * entries are the same objects held in fileMap, so the action is set there too. Example:
	 * stored 500 and disk 0 gives action 1.
	 */
	public void collectChangedFiles() {
		changedFileMap.clear();
		Iterator it = fileMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();

			String key = (String) pairs.getKey();

			ScanObjectInfo item = (ScanObjectInfo) pairs.getValue();
			if (key != null && item != null) {

				long modifiedTime = JniUtil.getFileLastModTime(item.mFilePath);

				if (modifiedTime != item.mModifyDate) {
					item.mWantActionType = 2;
					changedFileMap.put(key, item);
					// a modification time of 0 means the file is gone
					if (modifiedTime == 0) {
						item.mWantActionType = 1;
					}
				}
			}

		}
	}
	/**
	 * Folder counterpart of collectChangedFiles, filling changedFolderMap from folderMap by the
	 * same rules.
	 */
	public void collectChangedFolders() {
		changedFolderMap.clear();
		Iterator it = folderMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();

			String key = (String) pairs.getKey();

			ScanObjectInfo item = (ScanObjectInfo) pairs.getValue();
			if (key != null && item != null) {

				long modifiedTime = JniUtil.getFileLastModTime(item.mFilePath);

				if (modifiedTime != item.mModifyDate) {
					item.mWantActionType = 2;
					changedFolderMap.put(key, item);
					// a modification time of 0 means the folder is gone
					if (modifiedTime == 0) {
						item.mWantActionType = 1;
					}
				}
			}

		}
	}
	/**
	 * Waits on the gate for up to 40 s, then returns the live fileMap itself, so callers see later
	 * changes made to it.
	 */
	public  HashMap getFiles()
	{
		this.awaitGate();
		return fileMap;
	}
	/**
	 * Queues one update row whose where-key holds the escaped path clause, then patches the
	 * in-memory entry under the lowercase-hash key if there is one; type 0 moves that entry from
	 * fileMap to folderMap. A path missing from fileMap is only written to the database.
	 */
	public void updateItem(String filepath, long type, long modifyTime, String thumbpath) {
		
	
		
		ContentValues values = new ContentValues();
		values.put("thumb", thumbpath);
		values.put("modified", modifyTime);
		values.put("type", type);
		values.put("where-key", "path=" + DatabaseUtils.sqlEscapeString(filepath));

		ArrayList list = new ArrayList();
		list.add(values);
		dbHelper.queueUpdate(list, false);
		String key = String
				.valueOf(filepath.toLowerCase().hashCode());

		ScanObjectInfo objectItem = (ScanObjectInfo) fileMap.get(key);
		if (objectItem != null) {
			objectItem.mModifyDate = modifyTime;
			objectItem.mThumbPath = thumbpath;
			objectItem.mType = type;
			if(type == 0)
			{
				fileMap.remove(key);
				folderMap.put(key, objectItem);	
			}
		}
	}
	/**
	 * Turns items into update rows for the helper without touching the maps. Rows go in chunks of
	 * 1000 with isSchedule false and the rest with isSchedule, so 2500 items are sent as 1000,
	 * 1000, then 500. If running clears, the loop stops, the rows built so far are still queued
	 * and false is returned.
	 */
	public boolean updateBatch(ArrayList itemList,boolean isSchedule) {
		if(itemList == null || itemList.size() == 0)
		{
			return true;
		}
		boolean ret = true;
		ArrayList list = new ArrayList();
		for (Iterator iterator = itemList.iterator(); iterator.hasNext();) {
			ScanObjectInfo item = (ScanObjectInfo) iterator.next();

			if (!running) {
				ret = false;
				break;
			}
			if (list.size() >= 1000) {
				dbHelper.queueUpdate(list, false);
				list = new ArrayList();
			}

			ContentValues values = new ContentValues();
			values.put("modified", item.mModifyDate);
			values.put("type", item.mType);
			values.put("thumb", item.mThumbPath);
			values.put("where-key", "path=" + DatabaseUtils.sqlEscapeString(item.mFilePath));

			list.add(values);
		}
		dbHelper.queueUpdate(list, isSchedule);
		return ret;
	}

	//分析换文件存放地点
	public boolean moveToFolders(ArrayList itemList2) {
		// Moves type-0 items from fileMap to folderMap in memory only; nothing is queued on the
		// database. Null items and other types are skipped, and a null or empty list returns true.
		if(itemList2 == null || itemList2.size() == 0)
		{
			return true;
		}
		boolean ret = true;
		for (Iterator iterator = itemList2.iterator(); iterator.hasNext();) {
			ScanObjectInfo item = (ScanObjectInfo) iterator.next();

			if (!running) {
				ret = false;
				break;
			}
			if (item != null) {
				
				if (item.mType == 0) 
				{
					String key = String.valueOf(item.mFilePath
							.toLowerCase().hashCode());
					this.fileMap.remove(key);
					this.folderMap.put(key, item);
					
				}
			}
		}
		return ret;
	}
	//分析换文件存放地点
	public boolean moveToFiles(ArrayList itemList2) {
		// Mirror of moveToFolders: type-1 items go from folderMap to fileMap, again only in
		// memory.
		if(itemList2 == null || itemList2.size() == 0)
		{
			return true;
		}
		boolean ret = true;
		for (Iterator iterator = itemList2.iterator(); iterator.hasNext();) {
			ScanObjectInfo item = (ScanObjectInfo) iterator.next();

			if (!running) {
				ret = false;
				break;
			}
			if (item != null) {
				
				if (item.mType == 1) 
				{
					String key = String.valueOf(item.mFilePath
							.toLowerCase().hashCode());
					this.folderMap.remove(key);
					this.fileMap.put(key, item);
					
				}
			}
		}
		return ret;
	}
	/**
	 * Adds only items whose key is in neither map, type 1 to fileMap and anything else to
	 * folderMap, with one insert row each. A path given twice is inserted once. Chunking matches
	 * updateBatch, and the final queueInsert runs even when every item was skipped.
	 */
	public boolean insertNew(ArrayList itemList2 ,boolean isSchedule) {
		if(itemList2 == null || itemList2.size() == 0)
		{
			return true;
		}
		boolean ret = true;
		ArrayList itemList = new ArrayList();
		// Holds the fileMap lock, which upsertItems, getPathById and getModifyDate also take, for
		// the whole map update.
		synchronized (fileMap) {
			for (Iterator iterator = itemList2.iterator(); iterator.hasNext();) {
				ScanObjectInfo item = (ScanObjectInfo) iterator.next();

				if (!running) {
					ret = false;
					break;
				}
				if (itemList.size() >= 1000) {
					dbHelper.queueInsert(itemList, false);
					itemList = new ArrayList();
				}

				String key = String.valueOf(item.mFilePath
						.toLowerCase().hashCode());
				if (!fileMap.containsKey(key)
						&& !folderMap.containsKey(key)) {
					if(item.mType == 1)
					{
						fileMap.put(key, item);	
					}
					else
					{
						folderMap.put(key, item);
					}

					ContentValues values = new ContentValues();

					values.put("path", item.mFilePath);
					values.put("modified", item.mModifyDate);
					values.put("type", item.mType);
					values.put("thumb", item.mThumbPath);

					itemList.add(values);
				}
			}
		}
		dbHelper.queueInsert(itemList, isSchedule);
		return ret;
	}
	/**
	 * Works like insertNew but replaces existing entries, moving a key between maps when its type
	 * changed, and always queues a row. Only the first queueSync call passes isClearData true:
	 * 1500 items give a 1000-row call with true and a 500-row call with false, while 300 items
	 * give a single call with true.
	 */
	public boolean upsertItems(ArrayList itemList2 ,boolean isSchedule) {
		if(itemList2 == null || itemList2.size() == 0)
		{
			return true;
		}
		boolean ret = true;
		ArrayList itemList = new ArrayList();
		boolean isClearData = true;
		synchronized (fileMap) {
			for (Iterator iterator = itemList2.iterator(); iterator.hasNext();) {
				ScanObjectInfo item = (ScanObjectInfo) iterator.next();

				if (!running) {
					ret = false;
					break;
				}
				if (itemList.size() >= 1000) {
					dbHelper.queueSync(itemList, false,isClearData);
					itemList = new ArrayList();
					isClearData = false;
				}

				String key = String.valueOf(item.mFilePath
						.toLowerCase().hashCode());
				if(item.mType == 1)
				{
					fileMap.put(key, item);
					if (folderMap.containsKey(key)) {
						folderMap.remove(key);
					}

				}
				else
				{
					if (fileMap.containsKey(key) ) {
						fileMap.remove(key);
					}
					folderMap.put(key, item);
				}
				ContentValues values = new ContentValues();

				values.put("path", item.mFilePath);
				values.put("modified", item.mModifyDate);
				values.put("type", item.mType);
				values.put("thumb", item.mThumbPath);

				itemList.add(values);

			}
		}
		dbHelper.queueSync(itemList, isSchedule,isClearData);
		return ret;
	}

	/**
	 * Resolves a bucket id to a directory: the default id maps to the fixed default path;
	 * otherwise the id is read as a path hash and looked up in fileMap, then folderMap, and
	 * MediaStore is queried only on a miss. Example: id 1554 finds the entry stored for "/a".
	 */
	public String getPathById(int folderId) {
		String ret = null;
		if (folderId == Integer
				.valueOf(GalleryConstants.DEFAULT_BUCKET_ID)) {
			ret = GalleryConstants.DEFAULT_BUCKET_PATH;
		} else {
			synchronized (fileMap) {

				ScanObjectInfo item = (ScanObjectInfo) fileMap
						.get(String.valueOf(folderId));

				if (item == null) {
					item = (ScanObjectInfo) folderMap.get(String
							.valueOf(folderId));
				}
				if (item != null) {
					return item.mFilePath;
				}
			}
			ret = queryDirPath(mContext, folderId);
		}
		return ret;
	}
	/**
	 * Asks MediaStore images, then videos, for a row with this bucket id and returns the parent
	 * directory of the first row's data path; null comes back when neither query yields a row.
	 */
	public static String queryDirPath(Context context, int folderId) {
		String path = null;
		Uri imageUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		Cursor cursor = context.getContentResolver().query(imageUri,
				new String[] { MediaStore.Images.Media.DATA },
				"bucket_id =" + folderId + " ) limit 0,1 --",
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				path = cursor.getString(0);
				File file = new File(path);
				cursor.close();
				path = file.getParent();
				return path;
			}
			else
			{
				cursor.close();
			}
		}

		// Reached only when the image query gave no row.
		imageUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		cursor = context.getContentResolver().query(imageUri,
				new String[] { MediaStore.Video.Media.DATA },
				"bucket_id =" + folderId + " ) limit 0,1 --",
				null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {

				path = cursor.getString(0);
				File file = new File(path);
				cursor.close();
				path = file.getParent();
				return path;
			}
			else
			{
				cursor.close();
			}
		}
		return path;
	}
	/**
	 * Returns the stored modify value of the entry under this id in either map, or 0 when neither
	 * has it.
	 */
	public long getModifyDate(int folderId) {
		synchronized (fileMap) {
			ScanObjectInfo item = (ScanObjectInfo) fileMap
					.get(String.valueOf(folderId));
			if (item == null) {
				item = (ScanObjectInfo) folderMap.get(String.valueOf(folderId));
			}
			return item != null ? item.mModifyDate : 0;
		}
	}

	/**
	 * Deletes the database through the helper but leaves the maps untouched; reset is the call
	 * that empties them.
	 */
	public void clearStore()
	{
		dbHelper.deleteDatabase();

	}
	/**
	 * Closes the database and empties all four maps; checking fileMap alone is enough because the
	 * constructor creates the maps together.
	 */
	public void reset()
	{
		dbHelper.closeDatabase();
		if(fileMap != null)
		{
			fileMap.clear();
			folderMap.clear();
			changedFileMap.clear();
			changedFolderMap.clear();
		}
	}

	/*
	 * Starts a background resync of the folder when its modification time changed.
	 */
	public void checkFileChanged(Context context, MediaSet set, int folderId) {
		
		// Acts only when no resync is active, over 10000 ms have passed since the last one ended
		// and the set is a LocalSource; folderId is looked up in fileMap only. A differing disk
		// time starts an UpdateThread carrying that time, which it stores on the item when done.
		long curTime = System.currentTimeMillis();
		if(!updating && (curTime - lastUpdateTime > 10000L) 
				&& set instanceof LocalSource)
		{
			ScanObjectInfo item = (ScanObjectInfo) fileMap
					.get(String.valueOf(folderId));
			if (item != null && item.mFilePath != null) {
				
				String filePath = item.mFilePath;
				
				long modifiedTime = JniUtil.getFileLastModTime(filePath );
				
				if(modifiedTime !=  item.mModifyDate)
				{
					// Set before start so a second call arriving while the thread starts up is
					// turned away.
					updating = true;
					updateThread = new UpdateThread(this,
							"update changes",context,set,filePath,item,modifiedTime);
					updateThread.start();
				}
				else
				{
					DebugLog.logInfo(TAG,"update changes: time nochanged");
				}
			}
		}
		
	}
	
	/**
	 * Scans the folder through JniUtil and keys each found path by its lowercase hash. Paths the
	 * set already holds are dropped from that map, and set items with no match are only logged.
	 * Each remaining path naming a non-empty media file is sent to the media scanner by broadcast.
	 * It returns quietly once running clears, and any exception is logged with its message.
	 */
	void syncFolder(Context context, MediaSet set, String path) {
		
		ArrayList scans = JniUtil.scanFolderPaths(path, 0, 255);

		if (scans != null && scans.size() > 0) {
			HashMap newScanMap = new HashMap();
			for (Iterator iterator = scans.iterator(); iterator.hasNext();) {
				ScanObjectInfo obj = (ScanObjectInfo) iterator.next();
				if(!running)
					return;
				// Integer keys here, unlike the String keys of the cache maps.
				newScanMap.put(obj.mFilePath.toLowerCase().hashCode(), obj.mFilePath);
				
			}
			try {
				// Asks for childCount + totalCount items starting at index 0.
				ArrayList oldItems = set.getItems(0,set.getChildCount() + set.getTotalCount());
				for (Iterator iterator = oldItems.iterator(); iterator
						.hasNext();) {
					if(!running)
					{
						return;
					}
					MediaItem mediaItem = (MediaItem) iterator.next();
					
					String imagePath = mediaItem.getFilePath();
					
					if (imagePath != null && imagePath.length() != 0) 
					{
						if(newScanMap.containsKey(imagePath.toLowerCase().hashCode()))
						{
							newScanMap.remove(imagePath.toLowerCase().hashCode());
						}
						else
						{
							DebugLog.logDebug(TAG,"find delete pic: " + imagePath);
						}
					}
				}
				// whatever is left in the scan map is new on disk
				Set<Integer> keys = newScanMap.keySet();
				for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
					if(!running)
						return;
					Integer key = (Integer) iterator.next();
					
					String imagePath = (String) newScanMap.get(key);
					
					if(imagePath != null)
					{
						File file = new File(imagePath);
						String name = file.getName().toLowerCase();
						// Zero-length files, which includes a file that no longer exists, and
						// names FileTypeHelper does not accept as media are skipped.
						if(file.length() > 0  && FileTypeHelper.isMediaFile(name))
						{
							DebugLog.logSevere(TAG,"find new pic: " + imagePath + " size = " + file.length());
							Uri uri = Uri.parse("file://" + imagePath);
							Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
							context.sendBroadcast(intent);
							
						}
					}
				}
		
			} catch (Exception e) {
				DebugLog.logInfo(TAG,e.getMessage());
			}

		}
		
	}
	
}
