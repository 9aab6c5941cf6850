/*
 * Leaf media set that lists the scanned items of one calendar day. mName is the query argument
 * compared with date(time,'unixepoch','localtime') in CloudCacheManager's db, so it must be in
 * that function's YYYY-MM-DD form to match rows; the set can be narrowed by a type that depends on
 * Gallery.filterMode. getMediaItemCount and getMediaItems both reset the count, the position cache
 * and the query whenever the global filter mode has changed. Items are obtained through the
 * DataManager so existing objects are reused, and getDataVersion drops cached items once the
 * parent's version moves ahead.
 */
package com.peltevik.gallery.scan;

import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.peltevik.camera.tool.Assertions;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.ScanObjectInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FilterTypeAlbum extends MediaSet {

    private String mName = "";
    String mTypeFilter = "";

    protected DataManager mDataManager;
    public GalleryApp mApp;
    private int mLastMode = Gallery.filterMode;

    /**
     * Maps each absolute list position (an Integer) to the MediaItem loaded there.
     */
    public LinkedHashMap mItemCache = new LinkedHashMap();
    /**
     * Zero means not yet counted, so an album whose real count is 0 is queried again on every
     * call.
     */
    public int mCachedCount = 0;
    protected MediaSet mParent;
    String mQuerySelection;

    public FilterTypeAlbum(Path2 path, DataManager dataManager,
            MediaSet parent) {
        super(path, nextVersionNumber());
        mDataManager = dataManager;
        mParent = parent;
        updateSelection();
    }

    /**
     * ORDER BY and LIMIT are embedded in the selection text passed to queryFavorites, and the
     * trailing -- makes SQLite ignore anything after it on that line. LIMIT ? , ? takes the offset
     * and then the row count, which matches the start and count arguments in getMediaItems. With
     * filterModeType2 the text ends in and type=2 order by time desc limit ? , ? --.
     */
    private void updateSelection() {
        mTypeFilter = "";
        if(Gallery.filterMode == Gallery.filterModeType4){
            mTypeFilter = " and type=4";
        }else if(Gallery.filterMode == Gallery.filterModeType2){
            mTypeFilter = " and type=2";
        }

        mQuerySelection =  "time != '' AND date(time,'unixepoch','localtime') = ? "
                + mTypeFilter + " order by time desc "
                + " limit ? , ? --";
    }

	public void setName(String name) {
		mName = name;
	}

	@Override
	public int getLoadLimit() {
		return 5000;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public int getMediaItemCount() {
	    if (mLastMode != Gallery.filterMode) {
	        mCachedCount = 0;
	        mLastMode = Gallery.filterMode;
	        mItemCache.clear();
	        updateSelection();
	    }

		if (0 != mCachedCount) {
			return mCachedCount;
		}
        String[] projection = COUNT_PROJECTION;
        // Uses the same day and type filter as mQuerySelection but without ordering or limit, so
        // count(*) covers the whole day.
        String selection =  " time != '' AND date(time,'unixepoch','localtime')  = ? "
                        + mTypeFilter + " --";

        // Returns 0 without caching it, so a later call queries again once a manager exists.
        if (null == CloudCacheManager.getCurrentInstance()) {
            return 0;
        }

        Cursor cursor = CloudCacheManager.getCurrentInstance().db
                .queryFavorites(projection, selection, new String[] {mName},
                        null, null, null);
        if (cursor == null) {
            Log.w("FilterTypeAlbum", "query fail");
            return 0;
        }
        try {
            // count(*) yields exactly one row, and moveToNext must land on it before column 0 is
            // read.
            Assertions.assertTrue(cursor.moveToNext());
            mCachedCount = cursor.getInt(0);
            return mCachedCount;
        } finally {
            cursor.close();
        }
	}

	@Override
	public ArrayList getMediaItems(int start, int count) {
	    if (start < 0) {
	        start = 0;
	    }

        if (mLastMode != Gallery.filterMode) {
            mCachedCount = 0;
            mLastMode = Gallery.filterMode;
            mItemCache.clear();
            updateSelection();
        }

        DataManager dataManger = mDataManager;
        ArrayList items = new ArrayList();
        int end = start + count;
        boolean needUpdate = false;

        // The cache is used only when every position from start to end-1 is present. One gap
        // discards the partial result and reloads the whole range; for example, start 10 and count
        // 5 with position 14 missing gives one query at offset 10 for 5 rows.
        for (int i = start; i < end; i++) {
                MediaItem item = (MediaItem) mItemCache.get(i);
                if (item == null) {
                    needUpdate = true;
                    break;
                }
                items.add(item);
        }

        if (!needUpdate) {
            return items;
        }

		// no cache, update from cloud cache
		items.clear();

		if(null == CloudCacheManager.getCurrentInstance()){
		    return items;
		}
		
	    // offset tracks each row's absolute position so cache keys line up with start. If fewer
	    // than count rows come back, the later positions stay uncached.
	    int offset = start;
	    Path2 path = Path2.fromString("/scan/"
	            + GalleryConstants.SCAN_SOURCE_ID);
        Cursor cursor = CloudCacheManager.getCurrentInstance().db
                .queryFavorites(LocalCacheDb.FAV_COLUMNS, mQuerySelection,
                        new String[] { mName, String.valueOf(start), String.valueOf(count)}, null, null, null);
        if (cursor == null) {
            Log.w("FilterTypeAlbum", "query fail");
            return items;
        }

        try {
            while (cursor.moveToNext()) {
                ScanObjectInfo fileInfo = new ScanObjectInfo();
                // Columns 1 and 2 of LocalCacheDb.FAV_COLUMNS are read as the file path and the
                // modification date.
                fileInfo.mFilePath = cursor.getString(1);
                fileInfo.mModifyDate = cursor
                        .getLong(2);
                MediaItem item = createItem(
                        path.getChild(Uri.encode(fileInfo
                                .getObjectHandle())), cursor,
                        dataManger, mApp, fileInfo);

                items.add(item);
                mItemCache.put(offset, item);
                offset += 1;
            }
        } finally {
            cursor.close();
        }

        return items;
	}

	private MediaItem createItem(Path2 path,
	        Cursor cursor, DataManager dataManager, GalleryApp fs,
	        ScanObjectInfo fileInfo) {
	    // Reuses the item already registered under path in the DataManager and updates its info;
	    // otherwise it builds a ScanMediaItem. Either way the item takes this set's tag and
	    // parent, so an item shared by several sets points at whichever set loaded it last.
	    ScanMediaItem item = (ScanMediaItem) dataManager.peekMediaObject(path);
	    if (item == null) {
	        item = new ScanMediaItem(path, dataManager.mApp,
	                Integer.valueOf(GalleryConstants.SCAN_SOURCE_ID).intValue(), fileInfo, dataManager.getScanHelper());
	    } else {
	        item.updateInfo(fileInfo);
	    }
	    item.mSetTag = this.getSetTag();
	    item.setParentSet(this);
	    return item;
	}

	@Override
	public int getTotalMediaItemCount() {
		return getMediaItemCount();
	}

	@Override
	public long getDataVersion() {
	   // Takes a new version and drops cached items whenever the parent's version is higher.
	   // mCachedCount is kept; only the items are dropped.
	   if (mParent.getDataVersion() > mDataVersion) {
	        mDataVersion = nextVersionNumber();
	        mItemCache.clear();
	   }

       return mDataVersion;
	}

	@Override
	public int getSupportedOperations() {
		return 1029;
	}

	@Override
	public void delete() {

	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	private static final String[] COUNT_PROJECTION = { "count(*)" };
}
