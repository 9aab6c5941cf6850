/*
 * Process-wide holder of the favourite set: an in-memory map from file path to ScanObjectInfo,
 * backed by the favorite and favmap tables of LocalCacheDb. Construction opens the database and
 * starts CacheLoadThread, which replaces the maps and then calls startFreshing to prune entries
 * for vanished files. Adding a favourite copies the file into TravelAlbum/Fav on external storage
 * and records the original-to-copy pair in favmap. Removing one deletes that copy and its row.
 * Changes call refreshTimestamp so callers comparing getLastLoadTime notice them.
 */
package com.peltevik.gallery.scan;

import com.peltevik.camera.tool.DefaultEvent;
import android.content.Context;
import android.os.Environment;

import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;
import com.welrevia.sync.FolderScanner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudCacheManager {
	/**
	 * Static, so one flag covers every instance; startFreshing sets it and CacheFreshThread clears
	 * it when its pass ends.
	 */
	public static boolean freshing = false;

	private static long lastScanTime = -1;

	private static CloudCacheManager instance = null;

	/**
	 * Synchronized so concurrent first calls build one instance; if the constructor throws, null
	 * is returned and the next call tries again.
	 */
	public static synchronized CloudCacheManager getInstance(Context context) {
		if (instance == null) {
			try {
				instance = new CloudCacheManager(context);
			} catch (Exception e) {
				instance = null;
			}
		}

		return instance;
	}

	public static CloudCacheManager getCurrentInstance() {
		return instance;
	}

	/**
	 * Keyed by original file path. CacheLoadThread assigns a new map wholesale, so until that load
	 * ends this holds only entries added since construction.
	 */
	Map favInfos = new HashMap();
	Map favMaps = new HashMap();

	public LocalCacheDb db;
	private Context mContext;
	private Set selectedA;
	private Set selectedB;

	public void startLoading() {
		if (loading == false) {
			loading = true;
			new CacheLoadThread(this).start();
		}
	}

	public void startFreshing() {
		long currentTime = System.currentTimeMillis();
		// lastFreshTime starts at 0, so the first call passes the gap check; after a pass ends at
		// time T, calls before T+5000 ms are ignored.
		if (freshing == false && currentTime - lastFreshTime >= 5000) {
			freshing = true;
			new CacheFreshThread(this).start();
		}
	}

	private ArrayList pendingList = new ArrayList();

	private long lastLoadTime;

	private CloudCacheManager(Context context) {
		this.mContext = context;
		init();
		db = new LocalCacheDb(mContext);
		// Runs after db is assigned because the load thread reads owner.db.
		startLoading();

		selectedA = new HashSet();
		selectedB = new HashSet();
	}

	public void init() {
	}

	long lastSyncTime;

	Object loadLock = new Object();
	boolean loading = false;

	long lastFreshTime;
	long unusedTime = 0;

	public long getLastLoadTime() {
		return lastLoadTime;
	}

	/**
	 * Bumps the version number so that anything comparing getLastLoadTime sees the favorite set as
	 * changed, and has the folder index look again at the favourites folder.
	 */
	public void refreshTimestamp() {
		lastLoadTime = MediaSet.nextVersionNumber();
		BucketCache.getInstance(mContext).resetRefreshTime();
		FolderScanner.getInstance(mContext).sendScanMessage(2);
	}

	public long addFavorites(List fvs, DataManager mDataManager) throws IOException {
		List oldpaths = new ArrayList();
		for (Iterator iter = fvs.iterator(); iter.hasNext();) {
			Path2 p = (Path2) iter.next();
			MediaItem mi = (MediaItem) mDataManager.getMediaObject(p);
			if (mi != null) {
				String path = mi.getFilePath();
				if (!isFavorite(path)) {
					ScanObjectInfo info = new ScanObjectInfo();
					info.mFilePath = path;
					info.mModifyDate = mi.getDateInMs() / 1000L;
					favInfos.put(path, info);
					oldpaths.add(path);

					// 这里拷贝图片
					int loc = path.lastIndexOf("/");
					// The name is everything after the last slash: /sdcard/DCIM/a.jpg gives a.jpg,
					// copied to TravelAlbum/Fav/a.jpg; with no slash, lastIndexOf gives -1 and the
					// whole path is used. Sources sharing a file name share one copy path.
					String fileName = path.substring(loc + 1);
					String copydir = Environment.getExternalStorageDirectory()
							+ "/TravelAlbum/Fav/";
					File dir = new File(copydir);
					if (!dir.exists()) {
						dir.mkdirs();
					}
					String desPath = copydir + fileName;
					File imageFile = new File(path);
					File copy = new File(desPath);
					if (imageFile.length() == 0) {
						// An empty source is still in the map and in the batch insert, but it gets
						// no copy and no favmap row.
						continue;
					}
					FileInputStream in = null;
					FileOutputStream out = null;
					try {
						in = new FileInputStream(imageFile);
						out = new FileOutputStream(copy);
					} catch (Exception e) {
						DefaultEvent.closeQuietly(in);
						continue;
					}
					int len;
					byte[] temp = new byte[1024 * 2048];
					try {
						while ((len = in.read(temp)) != -1) {
							out.write(temp, 0, len);
						}

						in.close();
						out.flush();
						out.close();
					} catch (Exception e) {
						try {
							in.close();
							out.close();
						} catch (IOException closeError) {
							// Rethrows the checked close error unchanged, which ends the whole
							// call before refreshTimestamp and the batch insert.
							throw CloudCacheManager.<RuntimeException>throwUnchecked(closeError);
						}
						continue;
					}
					db.insertFavoriteMap(path, desPath);
					File tmpCopy = new File(desPath);
					if (tmpCopy.length() <= 0) {
						continue;
					}
				}
			}
		}
		refreshTimestamp();
		// db is set in the constructor; the result is 0 when the batch committed and -1 otherwise.
		return (db != null ? db.insertFavorites(oldpaths) : -1);
	}

	public long removeFavorites(List fvs, DataManager mDataManager) {
		List paths = new ArrayList();
		for (Iterator iter = fvs.iterator(); iter.hasNext();) {
			Path2 p = (Path2) iter.next();
			MediaItem mi = (MediaItem) mDataManager.getMediaObject(p);
			if (mi != null) {
				String path = mi.getFilePath();
				if (isFavorite(path)) {
					favInfos.remove(path);
					paths.add(path);
				} else {
					// Otherwise the path may be a copy: favmap gives its original, and if that
					// original is a favourite, removeFavorite drops it along with the copy file.
					String tmpImage = getOriginalPath(path);
					if (isFavorite(tmpImage)) {
						removeFavorite(tmpImage);
					}
				}
			}
		}
		refreshTimestamp();
		return (db != null ? db.deleteFavorites(paths) : -1);
	}

	public long addFavorite(String path) {

		int loc = path.lastIndexOf("/");
		String fileName = path.substring(loc + 1);
		String copydir = Environment.getExternalStorageDirectory()
				+ "/TravelAlbum/Fav/";
		File dir = new File(copydir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		String desPath = copydir + fileName;
		File imageFile = new File(path);
		File copy = new File(desPath);
		// Each early return below yields -1 before the map, favmap or favorite table is touched.
		if (imageFile.length() == 0) {
			return -1;
		}
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(imageFile);
			out = new FileOutputStream(copy);
		} catch (Exception e) {
			DefaultEvent.closeQuietly(in);
			return -1;
		}
		int len;
		byte[] temp = new byte[1024 * 2048];
		try {
			while ((len = in.read(temp)) != -1) {
				out.write(temp, 0, len);
			}

			in.close();
			out.flush();
			out.close();
		} catch (Exception e) {
			try {
				in.close();
				out.close();
			} catch (IOException closeError) {
				throw CloudCacheManager.<RuntimeException>throwUnchecked(closeError);
			}
			return -1;
		}

		File tmpCopy = new File(desPath);
		// An empty copy means nothing usable was written, so the favourite is not recorded.
		if (tmpCopy.length() <= 0 || db == null || path == null) {
			return -1;
		}
		ScanObjectInfo info = new ScanObjectInfo();
		info.mFilePath = path;
		info.mModifyDate = JniUtil.getFileLastModTime(path);
		favInfos.put(path, info);
		refreshTimestamp();
		db.insertFavoriteMap(path, desPath);

		return db.insertFavorite(path);
	}

	public int removeFavorite(String path) {
		// The copy path is derived the same way as in addFavorite, so this deletes the copy that
		// the favourite made.
		int loc = path.lastIndexOf("/");
		String fileName = path.substring(loc + 1);
		String desName = Environment.getExternalStorageDirectory()
				+ "/TravelAlbum/Fav/";
		String desPath = desName + fileName;
		File file = new File(desPath);
		if (file.exists()) {
			file.delete();
		}

		if (db != null) {
			// The timestamp moves only when the map really changed; the row delete runs regardless
			// and its count is returned.
			if (favInfos.containsKey(path)) {
				favInfos.remove(path);
				refreshTimestamp();
			}
			return db.removeFavorite(path);

		} else {
			return 0;
		}
	}

	public String getLatestPath() {
		if (db != null) {
			return db.getLatestPath();
		} else {
			return null;
		}
	}

	public boolean isFavorite(String path) {
		return path != null && favInfos != null ? favInfos.containsKey(path)
				: false;
	}

	public String getOriginalPath(String path) {
		return (path != null && favInfos != null ? db.getOriginalPath(path)
				: null);
	}

	// Lets an IOException from close() propagate without a throws clause.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException throwUnchecked(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site and the cast is erased, so the
		// checked exception passes through as it is; the return type only lets callers write throw
		// in front.
		throw (T) thrown;
	}
}
