/*
 * Builds the top-level list of scanned folders from BucketCache and turns each entry into a child
 * media set on demand. refreshData reloads the list when the cache refresh time, the filter, the
 * sort mode, the hidden setting or the special setting changes; otherwise it applies a pending
 * name or time sort request. loadSubSets filters folders through FilterFolderDb and the media
 * filter, holds back folders that StoragePaths.hasFolderName accepts in secretSets, and sorts with
 * NameComparator or TimeComparator. getSubMediaSet maps an entry to a ScanAlbum, LocalAlbum,
 * ClusterTagTypeSet or cached set, keyed by the hash of its lowercased path.
 */
package com.peltevik.gallery.scan;

import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import com.peltevik.common.DebugLog;
import com.peltevik.common.StoragePaths;
import com.peltevik.gallery.album.ContentChangeObserver;
import com.peltevik.gallery.album.LocalAlbum;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.util.DensityUtils;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ScanAlbumSet extends MediaSet{
	private static final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	private final ContentChangeObserver observer;	
	
	/**
	 * Current folder list that getSubMediaSet indexes into; refreshData replaces it and the sort
	 * helpers reorder it in place.
	 */
	private ArrayList<ScanObjectInfo> subSets = new ArrayList<ScanObjectInfo>();
	
	private static final String[] bucketProjection= new String[]{"bucket_id", "bucket_display_name"};
	private boolean showHidden = false;
	private final String mName;
	/**
	 * Folders whose key StoragePaths.hasFolderName accepts, plus the special folder; they are kept
	 * in front under name sort and mixed in under time sort.
	 */
	ArrayList<ScanObjectInfo> secretSets = new ArrayList<ScanObjectInfo>();
	private boolean showSpecial = false;
	private final ScanHelper scanHelper;
	private GalleryApp app;
	private boolean specialFirst = true;
	private boolean sortedByTime = false; 
	/**
	 * Set by onSortRequested when the mode flips; refreshData then re-sorts without reloading.
	 */
	private boolean sortDirty = false;
	/**
	 * Cloud cache load time seen at the last load; refreshData compares it only while showSpecial
	 * is on.
	 */
	private long rootVersion = 0;
	private int mFilterType = Gallery.filterType;
	/**
	 * Snapshot of GalleryConstants.SORT_MODE; a change forces a reload.
	 */
	private long sortMode = GalleryConstants.SORT_MODE;
	
	public ScanAlbumSet(Path2 path, GalleryApp application, ScanHelper helper) {
        super(path, nextVersionNumber());
        app = application;
        observer = new ContentChangeObserver(this,imageUri, application); 
        scanHelper = helper;
        mName = "";
	}
	
	/**
	 * Case-sensitive substring match against fixed USB mount prefixes, used only to label folder
	 * names.
	 */
	private boolean isUsbPath(String path) {
		return path.contains("/storage/UsbDrive")
				|| path.contains("/storage/usb")
				|| path.contains("/mnt/usbotg")
				|| path.contains("/storage/usb/") 
				|| path.contains("/storage/usbdrive");
	}
	
	/**
	 * Returns null for an out-of-range index or a null entry. The bucket id is the hash of the
	 * lowercased path, so /sdcard/DCIM and /SDCARD/dcim share an id. Tag and secure ids get fixed
	 * /tag/1 and /secure/1 paths, other ids become children of this set, and an object DataManager
	 * already holds under that path is returned as is.
	 */
	@Override
	public MediaSet getSubMediaSet(int index) {
		if(index >= 0 && index < subSets.size()){
			ScanObjectInfo folderInfo = subSets.get(index);
			if(folderInfo == null){
				return null;
			}
			int bucketInt = folderInfo.mFilePath.toLowerCase().hashCode();
			int bucketId = bucketInt;
			String strBucketId = String.valueOf(bucketId);
			Path2 itemPath = null;
			if(strBucketId.equals(GalleryConstants.TAG_BUCKET_ID)){
				itemPath = Path2.fromString("/tag/" + 1);
			}else if(strBucketId.equals(GalleryConstants.SECURE_BUCKET_ID)){
				itemPath = Path2.fromString("/secure/" + 1);
			}else{
				itemPath = mPath.getChildPath(bucketId);
			}
			
			MediaObject mediaObject = app.getDataManager().peekMediaObject(itemPath);
			if(mediaObject != null){
				return (MediaSet) mediaObject;
			}
			
			MediaSet result = null;
			// The display name comes from StoragePaths by the same hash; otherwise the folder's
			// own name is used, with a prefix for USB storage.
			String name = StoragePaths.getNameByIndex(folderInfo.mFilePath.toLowerCase().hashCode());
			if(name == null){
				File file = new File(folderInfo.mFilePath);
				if(file != null){
					name = file.getName();
					if(isUsbPath(folderInfo.mFilePath)){
						name = "外置_" + name;
					}
				}
			}
			if(strBucketId.equals(GalleryConstants.TAG_BUCKET_ID)){
				result = new ClusterTagTypeSet(itemPath, app, 0,
						1);
				((ClusterTagTypeSet)result).mName = name;
			}else if(strBucketId.equals(GalleryConstants.SECURE_BUCKET_ID)){
				result = new ScanAlbum(itemPath, app, bucketId, name, app.getDataManager().getScanHelper());
			}else{
				// The special bucket becomes a LocalAlbum, with a kind argument picked by the
				// image, video or other filter, unless the folder contains a .nomedia file.
				if(!new File(folderInfo.mFilePath + "/.nomedia").exists()
						&& strBucketId.equals(GalleryConstants.SPECIAL_BUCKET_ID)){
					if(Gallery.filterType == Gallery.FILTER_IMAGE){
						result = new LocalAlbum(itemPath, app, bucketId, 1, name);
					}else if(Gallery.filterType == Gallery.FILTER_VIDEO){
						result = new LocalAlbum(itemPath, app, bucketId, 3, name);
					}
					else{
						result = new LocalAlbum(itemPath, app, bucketId, 4, name);
					}
				}else if(itemPath.getObject() != null){
					result = (MediaSet) itemPath.getObject(); 
				} 
				else{
					result = new ScanAlbum(itemPath, app, bucketId, name, app.getDataManager().getScanHelper());
				}
				
				// Only the non-tag, non-secure sets receive the folder's thumbnail and
				// modification time.
				result.setThumbPath(folderInfo.mThumbPath);
				result.mModifyTime = folderInfo.mModifyDate;
			}
			return result;
		}		
		return null;
	}
	
	@Override
	public int getSubMediaSetCount() {
		return subSets.size();
	}
	
	@Override
	public String getName() {
		return mName;
	}
	
	/**
	 * Reads the folder entries while holding BucketCache's gate, which finally releases even if
	 * filtering throws. Under an image or video filter, a folder is kept only when the matching
	 * native type check returns a positive value; under FILTER_ALL every folder that passes the
	 * hidden check is kept.
	 */
	protected ArrayList loadSubSets() {
		DebugLog.logInfo("ScanAlbumSet", "loadSubMediaSets begin");
		DensityUtils.init();
		Context context = app.getAndroidContext();
		ArrayList result = new ArrayList();
		secretSets.clear();
		Map<String, ScanObjectInfo> files = BucketCache.getInstance(context).getFiles();
		BucketCache.getInstance(context).lockGate();
		ScanObjectInfo mInfo = null;
		try {
		DebugLog.logInfo("ScanAlbumSet", "loadSubMediaSets foreach start");
		if(Gallery.filterType != Gallery.FILTER_ALL){
			for (Map.Entry<String, ScanObjectInfo> entry : files.entrySet()){
				String key = entry.getKey();
				if(key == null){
					continue;
				}
				// The special folder is held aside in mInfo instead of being listed, whatever its
				// media type.
				if(key.equals(GalleryConstants.SPECIAL_BUCKET_ID)){
					mInfo = entry.getValue();
					continue;
				}
				// Skips a folder whose presence in FilterFolderDb disagrees with showHidden: in
				// hidden mode only listed folders stay, otherwise only unlisted ones.
				if(showHidden && !FilterFolderDb.getInstance(context).containsPath(key)
						|| FilterFolderDb.getInstance(context).containsPath(key) && !showHidden){
					continue;
				}
				ScanObjectInfo objectInfo = entry.getValue();
				
				if(Gallery.filterType == Gallery.FILTER_VIDEO){
					if(StoragePaths.hasFolderName(key)){
						if(JniUtil.isVideoFolderType(objectInfo.mFilePath)> 0){
							secretSets.add(objectInfo);
						}
					}else{
						if(JniUtil.isVideoFolderType(objectInfo.mFilePath)> 0){
							result.add(objectInfo);
						}
					}
					
				}else{
					if(StoragePaths.hasFolderName(key)){
						if(JniUtil.isImageFolderType(objectInfo.mFilePath)> 0){
							secretSets.add(objectInfo);
						}
					}else{
						if(JniUtil.isImageFolderType(objectInfo.mFilePath)> 0){
							result.add(objectInfo);
						}
					}
				}
			}
		}else{
			for (Map.Entry<String, ScanObjectInfo> entry : files.entrySet()){
				String key = entry.getKey();
				if(key == null){
					continue;
				}
				if(showHidden && !FilterFolderDb.getInstance(context).containsPath(key)
						|| FilterFolderDb.getInstance(context).containsPath(key) && !showHidden){
					continue;
				}
				// Here the hidden check runs first, so under FILTER_ALL the special folder is
				// captured only if it passes that check.
				if(key.equals(GalleryConstants.SPECIAL_BUCKET_ID)){
					mInfo = entry.getValue();
					continue;
				}
				ScanObjectInfo objectInfo = entry.getValue();
				if(StoragePaths.hasFolderName(key)){
					secretSets.add(objectInfo);
				}else{
					result.add(objectInfo);
				}
			}
		}
		} finally {
			BucketCache.getInstance(context).unlockGate();
		}
		if(specialFirst){
			try {
				if(CloudCacheManager.getInstance(context) != null){
					// Records the cloud cache load time that refreshData compares later; a failure
					// is logged and does not stop the load.
					rootVersion = CloudCacheManager.getInstance(context).getLastLoadTime();
					if(CloudCacheManager.getInstance(context).getLatestPath() != null) {
						ScanObjectInfo objectInfo = new ScanObjectInfo();
						objectInfo.mFilePath = GalleryConstants.CLOUD_FOLDER_PATH;
						objectInfo.mThumbPath = "";
					}
					
				}
			} catch (Exception e) {
				DebugLog.logInfo("ScanAlbumSet", e.getMessage());
			}
			if(mInfo != null && !secretSets.contains(mInfo)){
				secretSets.add(0, mInfo);
			}
		}
		
		// Time sort merges the secret folders into one newest-first order; name sort keeps them,
		// unsorted, ahead of the alphabetical rest.
		if(sortedByTime){
			result.addAll(0, secretSets);
			sortByTime(result);
			sortedByTime = true;
			sortDirty = false;
		}else{
			sortByName(result);
			if(secretSets.size() > 0){
				result.addAll(0, secretSets);
			}
			sortedByTime = false;
			sortDirty = false;
		}
		
		// With showSpecial on, the special folder moves to index 0 under either order.
		if(showSpecial && mInfo != null){
			result.remove(mInfo);
			result.add(0, mInfo);
		}
		
		return result;
	}
	
	/**
	 * Zeroing the version on a real change makes the next refreshData reload.
	 */
	public void setShowSpecial(boolean showSpecial) {
		if(this.showSpecial != showSpecial){
			this.showSpecial = showSpecial;
			mDataVersion = 0;
		}
	}

	/**
	 * Only sets flags, and only when the mode actually flips; the reorder happens at the next
	 * refreshData.
	 */
	public void onSortRequested(int pos) {
		// 0 selects sorting by name, anything else by time
		if (pos == 0) {
			if (sortedByTime) {
				sortDirty = true;
				sortedByTime = false;
			}
		} else {
			if (!sortedByTime) {
				sortDirty = true;
				sortedByTime = true;
			}
		}
		
	}
	
	/**
	 * Re-sorts without reloading: secret folders missing from the list are appended, then
	 * everything is ordered newest first.
	 */
	private void applyTimeSort(){
		sortedByTime = true;
		sortDirty = false;
		if(secretSets.size() > 0){
			Iterator<ScanObjectInfo> iterator = secretSets.iterator();
			while (iterator.hasNext()){
				ScanObjectInfo item = iterator.next();
				if(item != null && !subSets.contains(item)){
					subSets.add(item);
				}
			}
		}
		sortByTime(subSets);
	}
	
	/**
	 * Takes the secret folders out, sorts the rest by name and puts them back at the front in
	 * their stored order, matching the name layout of loadSubSets.
	 */
	private void applyNameSort(){
		sortedByTime = false;
		sortDirty = false;
		if(secretSets.size() > 0){
			Iterator<ScanObjectInfo> iterator = secretSets.iterator();
			while (iterator.hasNext()){
				ScanObjectInfo item = iterator.next();
				if(item != null && subSets.contains(item)){
					subSets.remove(item);
				}
			}
		}
		sortByName(subSets);
		if(secretSets.size() > 0){
			subSets.addAll(0, secretSets);
		}
	}
	
	/**
	 * A fresh time cache per sort means each path is read from disk roughly once per sort, and
	 * nothing carries over to the next sort.
	 */
	private void sortByTime(ArrayList items){
		DebugLog.logInfo("ScanAlbumSet", "sortByTime begin");
		Map modTimes = new HashMap();
		Collections.sort(items, new TimeComparator(this, modTimes));
		modTimes.clear();
		DebugLog.logInfo("ScanAlbumSet", "sortByTime end");
	}
	
	private void sortByName(ArrayList items){
		Collections.sort(items, new NameComparator(this));
	}

	/**
	 * Returns the cache refresh time as the data version. A full reload runs when the version is
	 * 0, the refresh time moved, the cloud load time changed with showSpecial on, or the filter or
	 * global sort mode changed; if loading throws, the version is zeroed so the next call retries.
	 */
	@Override
	public long refreshData() {
		long lastVer = BucketCache.getInstance(app.getAndroidContext()).getRefreshTime();
		long curVer = rootVersion;
		if(CloudCacheManager.getCurrentInstance() != null){
			curVer = CloudCacheManager.getCurrentInstance().getLastLoadTime();
		}
		if(mDataVersion == 0
				|| lastVer != mDataVersion
				|| (showSpecial && rootVersion != curVer)
				|| mFilterType != Gallery.filterType
				|| sortMode != GalleryConstants.SORT_MODE){
			mDataVersion = lastVer;
			mFilterType = Gallery.filterType;
			sortMode = GalleryConstants.SORT_MODE;
			try {
				subSets = loadSubSets();
			} catch (Exception e) {
				e.printStackTrace();
				mDataVersion = 0;
			}
		}else if(sortDirty){
			if(sortedByTime){
				applyTimeSort();
			}else{
				applyNameSort();
			}
		}
		return mDataVersion;
	}
	
	/**
	 * As with setShowSpecial, a real change forces a reload on the next refresh.
	 */
	public void setShowHidden(boolean showHidden) {
		if(this.showHidden != showHidden){
			this.showHidden = showHidden;
			mDataVersion = 0;
		}
	}
	

}
