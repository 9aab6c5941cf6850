/*
 * Presents one scanned folder as a leaf media set whose entries come from MediaScanner through
 * ScanHelper. refreshData compares the folder's modification time with the last one seen and
 * either rescans on the calling thread, for at most five attempts, or starts a ScanLoader thread.
 * getItemCount and getMediaItems read the shared items list; when it is empty they fall back to a
 * native file count or a single synthetic item. Writers lock on the list object, and a change of
 * Gallery.filterType empties the list and resets the version and retry counter.
 */
package com.peltevik.gallery.scan;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.peltevik.common.DebugLog;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ScanAlbum extends MediaSet {
	
	private final GalleryApp app;
	String mAlbumpath;
	public final int bucketId;
	/**
	 * Counts synchronous rescans in refreshData, which stop at 5; resetRetry, setDataVersion and a
	 * filter change set it back to 0.
	 */
	private int retryCount = 0;
	private final String mName;
	/**
	 * Filter in force at the last load; when it differs from Gallery.filterType, getItemCount and
	 * refreshData drop the list.
	 */
	private int mFilterType = Gallery.filterType;
	private final DataManager dataManager;
	final ScanHelper scanHelper;
	private final Path2 path;
	
	/**
	 * Shared ScanObjectInfo list for this folder; code locks on the list object itself, and
	 * ScanLoader may swap in a different list.
	 */
	List items;
	List loadedItems;
	/**
	 * Folder modification time seen at the last refresh; 0 forces refreshData into its reload
	 * branch.
	 */
	private long lastModTime;
	private Thread loadThread;
	public ScanAlbum(Path2 path, GalleryApp application, int bucketId, ScanHelper helper) {
        this(path, application, bucketId, "scanalbum", helper);
	}
	
	public ScanAlbum(
			Path2 path, 
			GalleryApp application, 
			int bucketId,
			String name, 
			ScanHelper helper) 
	{
		super(path, nextVersionNumber());
		app = application; 
		this.bucketId = bucketId;
        dataManager = application.getDataManager();
        this.scanHelper = helper;
        mName = name;
		// Item paths always hang off /scan/<bucketId>, whatever path the constructor was given.
		this.path = Path2.fromString("/scan/" + String.valueOf(bucketId));
        // Only the special bucket is seeded, and it shares the store's mFolders list object rather
        // than a copy; Integer.valueOf parses the constant, so it must be a numeric string.
        if(bucketId == Integer.valueOf(GalleryConstants.SPECIAL_BUCKET_ID).intValue()){
        	items = helper.getStore().mFolders;
        	lastModTime = helper.getStore().getBucketDate(bucketId);
        }
		// Guarantees a non-null list to lock on even when the store supplied none.
		if(items == null){
			items = new ArrayList();
		}
        
	}

	/**
	 * Keeps at most one ScanLoader running; a call while the previous thread is alive does
	 * nothing.
	 */
	private void startLoading() {
		if(loadThread == null || !loadThread.isAlive()){
			loadThread = new Thread(new ScanLoader(this));
			loadThread.start();
		}
	}
	
	/**
	 * Synchronous scan used by refreshData and delete; it records the filter it scanned with so
	 * that later filter changes are detected.
	 */
	private List loadItems() {
		if(mAlbumpath == null){
			mAlbumpath = scanHelper.getStore().getBucketPath(bucketId);
		}
		mFilterType = Gallery.filterType;
		loadedItems = scanHelper.getStore().scanFolder(mAlbumpath, Gallery.filterType);
		
		return loadedItems;
	}
	
	public static ScanObjectInfo findObjectInfo(ScanHelper scanHelper, int bucketId, String objectHandle) {
		return scanHelper.getStore().getFileInfo(bucketId, objectHandle);
	}

	/**
	 * Wraps entries from start up to min(start+count, size) as ScanMediaItem objects, reusing any
	 * DataManager already holds and refreshing their info; e.g. start 20 and count 10 with 25
	 * entries yields entries 20 to 24.
	 */
	@Override
	public ArrayList getMediaItems(int start, int count) {
		ArrayList result = new ArrayList<>();
		String itemPath = getItemFilePath();
		// Nothing scanned yet: expose the single file this set points at
		if(itemPath != null && itemPath.length() > 0 && start == 0 && count == 1 && items.size() == 0){
			DataManager dataManager = app.getDataManager();
			
			String name = "";
			if(itemPath != null){
				// Splits on either slash or backslash, so a/b\c.jpg gives the name c.jpg.
				String[] items = itemPath.split("/|\\\\");
				if(items != null && items.length > 0){
					name = items[items.length - 1];
				}
			}
			Path2 itemPath_1 = path.getChild(Uri.encode(name));
			ScanObjectInfo objectInfo = new ScanObjectInfo();
			objectInfo.mFilePath = itemPath;
			// The synthetic info carries only the path and the native modification time, and it is
			// not added to items.
			objectInfo.mModifyDate = JniUtil.getFileLastModTime(itemPath);
			ScanMediaItem item = (ScanMediaItem) dataManager.peekMediaObject(itemPath_1);
			if (item == null) {
				item = new ScanMediaItem(itemPath_1, app, bucketId, objectInfo, scanHelper);
			} else {
				item.updateInfo(objectInfo);
			}
			item.setParentSet(this);
			result.add(item);				
		}else{
			// Clears and reloads in refreshData, removeItem and clearItems take the same lock, so
			// they cannot interleave with these indexed reads.
			synchronized (items) {
				int end = Math.min(start+count,items.size());
				DataManager dataManager = app.getDataManager();
				
				for (int i = start; i < end; ++i) {
					ScanObjectInfo objectInfo = (ScanObjectInfo) items.get(i);
					// The child path is the URL-encoded object handle, so the same file maps to
					// the same cached DataManager object across calls.
					Path2 itemPath_1 = path.getChild(Uri.encode(objectInfo.getObjectHandle()));
					ScanMediaItem item = (ScanMediaItem) dataManager.peekMediaObject(itemPath_1);
					if (item == null) {
						item = new ScanMediaItem(itemPath_1, app, bucketId, objectInfo, scanHelper);
					} else {
						item.updateInfo(objectInfo);
					}
					item.setParentSet(this);
					result.add(item);
				}
			}			
		}
	
		return result;
	}
	
	/**
	 * Linear, case-insensitive match of each object's file path against the path string; null
	 * objects or paths are skipped, and -1 means no match.
	 */
	@Override
	protected int findIndex(Path2 itemPath, ArrayList mediaItems) {
		int size = mediaItems.size();
		for(int i = 0; i < size; i++){
			MediaObject object = (MediaObject) mediaItems.get(i);
			if(object != null)
			{
				if(object.getFilePath() != null)
				{
					String path = object.getFilePath();
					if(path.equalsIgnoreCase(itemPath.toString()))
					{
						return i;
					}
				}
			}				
		}
		return -1;
	}
	
	/**
	 * Uses the loaded list size when the list is non-empty; otherwise asks the native layer to
	 * count the folder under the current filter, with a fixed 100000 argument.
	 */
	@Override
	public int getItemCount() {
		int count = 0;
		if(mFilterType != Gallery.filterType){
			mDataVersion = 0;
			clearItems();
			retryCount = 0;
		}
		if(items != null && items.size() != 0){
			count = items.size();
		}else{
			if(mAlbumpath == null){
				mAlbumpath = scanHelper.getStore().getBucketPath(bucketId);
			}

			count = JniUtil.getFolderItemCount(mAlbumpath, 100000, Gallery.filterType);
		}
		return count;
	}
	
	/**
	 * Removes the item's info by equality; failing that, a one-entry list is cleared when its only
	 * path matches. An emptied list zeroes the bucket cache entry, and the cache refresh time is
	 * reset whenever the item is non-null and the list was non-empty; exceptions are only logged.
	 */
	public void removeItem(ScanMediaItem item) {
		 try {
			 if(items != null){
					synchronized (items) {
						 if(item != null && items.size() > 0){
						 	if(items.contains(item.objectInfo)){
						 		items.remove(item.objectInfo);
						 		DebugLog.logInfo("ScanAlbum", "deleteItem : "+ getAlbumPath() + " size : " + items.size());
						 	}else{
						 		if(items.size() == 1){
						 			ScanObjectInfo obj = (ScanObjectInfo) items.get(0);
						 			if(obj != null && obj.mFilePath.equals(item.objectInfo.mFilePath)){
						 				items.clear();
						 				DebugLog.logInfo("ScanAlbum", "deleteItem : "+ getAlbumPath() + " size : " + items.size());
						 			}
						 		}else{
						 			DebugLog.logInfo("ScanAlbum", "not found : "+ item.objectInfo.mFilePath + " size : " + items.size());
						 		}
						 	}
						 	BucketCache cache = BucketCache.getInstance(app.getAndroidContext());
						 	if(items.size() == 0){
						 		DebugLog.logInfo("ScanAlbum", "updateImageBucket : " + getAlbumPath());
						 		cache.updateItem(getAlbumPath(), 0, 0, "");
						 	}
						 	cache.resetRefreshTime();
					 	} 	
					}
			 	}
			 }catch (Exception e) {
				DebugLog.logInfo("ScanAlbum", e.getMessage());
			 }
	}
	
	@Override
	public String getName() {
		return mName;
	}
	
	@Override
	public void onLoaded() {
		super.onLoaded();
	}

	@Override
	public String getAlbumPath() {
		if(mAlbumpath == null){
			mAlbumpath = scanHelper.getStore().getBucketPath(bucketId);
		}
	
		return mAlbumpath; 
	}
	
	@Override
	public void resetRetry(){
		retryCount = 0;
	}
	
	/**
	 * Also zeroes lastModTime and retries and empties the list, so the next refreshData rescans
	 * synchronously.
	 */
	@Override
	public void setDataVersion(long data){
		mDataVersion = data;
		lastModTime = 0;
		retryCount = 0;
		clearItems();
	}
	
	private void clearItems() {
		if(items != null){
			synchronized (items) {
				if(items != null){
					items.clear();
				}
			}
			
		}
	}

	/**
	 * Returns the data version that callers compare to detect changes, or 0 when no folder path is
	 * known. A modification time of 0 is stored as 1 so that it never matches the "not loaded"
	 * marker.
	 */
	@Override
	public long refreshData() {
		mAlbumpath = getAlbumPath();
		if(mAlbumpath != null){
			long lastTime = JniUtil.getFileLastModTime(mAlbumpath);
			if(lastTime == 0){
				lastTime = 1;
			}
			
			if(mFilterType != Gallery.filterType){
				mDataVersion = 0;
				clearItems();
				retryCount = 0;
				lastModTime = 0;
			}
			
			// Reload when the folder changed or nothing is loaded, at most 5 synchronous attempts
			if(lastModTime == 0 || lastTime != lastModTime || items == null || items.size() == 0){
				if(lastTime == lastModTime && items != null && items.size() != 0){
					mDataVersion = MediaObject.nextVersionNumber();
					startLoading();
					retryCount = 0;
				}else if(retryCount < 5){
					mDataVersion = MediaObject.nextVersionNumber();
					
					List objectInfos = loadItems();
					synchronized (items) {
						items.clear();
						if(objectInfos != null){
							items.addAll(objectInfos);
						}
					}
					
					retryCount++;
				}
				// Recorded even when no rescan ran, so the next call compares against the newest
				// folder time.
				lastModTime = lastTime;
			}
			return mDataVersion;
		}else{
			Log.e("ScanAlbum", "ScanAlbum mAlbumpath == null");
			return 0;
		}
	}

	@Override
	public int getTypeBits() {
		return 1029;
	}
	
	@Override
	public boolean isLeafAlbum() {
		return true;
	}
	
	/**
	 * Selection for deleting this bucket's rows from MediaStore; bucketId is bound to it as a
	 * string.
	 */
	String bucketWhereClause = "bucket_id = ?";
	/**
	 * Deletes every listed file from disk, first loading the list if it is empty, then removes the
	 * bucket's images from MediaStore and zeroes the bucket cache entry; an exception is only
	 * logged and skips the remaining steps.
	 */
	@Override
	public void delete() {
		if(items != null){
			try {
				synchronized (items) {
					if(items.size() == 0){
						items = loadItems();
					}
					for (ScanObjectInfo info : (List<ScanObjectInfo>)items) {
						File file = new File(info.mFilePath); 
						if(file.exists()){
							file.delete();
						}
					}
					items.clear();
				}
				
				ContentResolver resolver = app.getContentResolver();
				resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, bucketWhereClause, new String[]{String.valueOf(bucketId)});
				BucketCache cache = BucketCache.getInstance(app.getAndroidContext());
				DebugLog.logInfo("ScanAlbum", "delete scanAlbum : "+ getAlbumPath());
				cache.updateItem(getAlbumPath(), 0, 0, "");
				cache.resetRefreshTime();
			} catch (Exception e) {
				DebugLog.logInfo("ScanAlbum", e.getMessage());
			}
		}
	}
	
}
