/*
 * Keeps favourites in a SQLite file, cloudlocal_02.db, in the app cache directory or an
 * external-storage fallback, using two tables. The favorite table holds a path, a time, a bucket
 * and a type of 4 for videos or 2 otherwise; favmap pairs an original path with its copy. The
 * constructor creates both tables and moves the paths of an earlier cloudlocal_01.db into favorite
 * before deleting that file. CloudCacheManager writes through the insert and delete methods and
 * reads both tables back as maps on its load thread, while updateClusters turns favorite times
 * into one album per local day.
 */
package com.peltevik.gallery.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.peltevik.camera.tool.DefaultEvent;
import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.PreferenceCache;
import com.peltevik.gallery.album.DataManager;
import com.peltevik.gallery.album.MediaSet;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.app.viewactions.Gallery;
import com.peltevik.gallery.util.GalleryConstants;
import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalCacheDb {

	private SQLiteDatabase database;

	private Context mContext;

	/**
	 * Order matters: readers fetch by index, so 1 is path, 2 is time and 4 is type.
	 */
	public static final String[] FAV_COLUMNS = { "id", "path", "time",
			"bucket", "type" };

	/**
	 * Readers fetch org_path at index 2 and des_path at index 3.
	 */
	public static String[] FAVMAP_COLUMNS = { "id", "time", "org_path",
			"des_path" };

	private String dbPath = "";

	public LocalCacheDb(Context context) {
		mContext = context;
		File cacheDir;
		cacheDir = FileTypeHelper.getAppCacheDir(context);
		String dbDir;
		if (cacheDir != null) {
			dbDir = cacheDir.getAbsolutePath() + "/local_db/";
		} else {
			dbDir = Environment.getExternalStorageDirectory()
					+ "/Android/data/com.peltevik/cache/local_db/";
		}
		File f = new File(dbDir);
		if (!f.exists()) {
			f.mkdirs();
		}
		dbPath = dbDir + "cloudlocal_02.db";
		database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS favorite ( id integer primary key autoincrement, path TEXT,time INTEGER ,bucket INTEGER ,type INTEGER )");
		database.execSQL("CREATE TABLE IF NOT EXISTS favmap ( id integer primary key autoincrement, time INTEGER ,org_path TEXT,des_path TEXT )");
		// favorites from the previous database file are moved over, then the old file is deleted
		File f2 = new File(dbDir + "cloudlocal_01.db");
		if (f2.exists()) {
			SQLiteDatabase predb = null;
			try {
				predb = SQLiteDatabase.openOrCreateDatabase(
						f2.getAbsolutePath(), null);
				List fvlist = new ArrayList();
				Cursor cs = null;
				try {
					cs = predb.query("favorite",
							new String[] { "id", "path" }, null, null, null,
							null, null);
					if (cs != null) {
						cs.moveToFirst();
						int rc = cs.getCount();
						int colum = cs.getColumnIndex(FAV_COLUMNS[1]);

						for (int i = 0; i < rc; i++) {
							fvlist.add(cs.getString(colum));
							cs.moveToNext();
						}
						// Only the old paths are carried over; time, bucket and type are computed
						// afresh by insertFavorites.
						insertFavorites(fvlist);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cs != null)
						cs.close();
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (predb != null) {
					predb.close();
				}

				// Deleted in finally, so the old file goes even when reading or copying its rows
				// failed.
				f2.delete();
			}
		}

	}

	/**
	 * Adds every path in one transaction without checking for existing rows; entries that are null
	 * or shorter than two characters are skipped.
	 */
	public long insertFavorites(List paths) {
		SQLiteDatabase db = database;
		boolean b = false;
		try {
			db.beginTransaction();
			b = true;

			for (Iterator iter = paths.iterator(); iter.hasNext();) {
				String path = (String) iter.next();
				if (path == null || path.length() < 2) {
					continue;
				}
				ContentValues initialValues = new ContentValues();
				Long scandate = JniUtil.getFileLastModTime(path);
				initialValues.put("path", path);
				initialValues.put("time", scandate);
				initialValues.put("bucket",
						GalleryConstants.FAVORITE_BUCKET_ID);
				// Type is 4 for paths ScanMediaItem treats as video, else 2; getLatestPath and
				// updateClusters filter on these values.
				initialValues.put("type", ScanMediaItem
						.isVideoPath(path) ? 4 : 2);
				db.insert("favorite", "", initialValues);
			}

			PreferenceCache pcache = PreferenceCache.getInstance();

			db.setTransactionSuccessful();
			return 0;
		} catch (Exception e) {

		} finally {
			if (b) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}

			}

		}

		// Any exception skips setTransactionSuccessful, so endTransaction rolls back every row of
		// the batch and -1 is returned; 0 means all rows were committed.
		return -1;
	}

	public long deleteFavorites(List paths) {
		boolean b = false;
		SQLiteDatabase db = database;
		try {
			db.beginTransaction();
			b = true;
			for (Iterator iterator = paths.iterator(); iterator.hasNext();) {
				db.delete("favorite", "path=?",
						new String[] { (String) iterator.next() });
			}

			db.setTransactionSuccessful();
			return 0;
		} catch (Exception e) {

		} finally {
			if (b) {
				try {
					db.endTransaction();
				} catch (Exception e) {
				}
			}
		}

		return -1;
	}

	public long insertFavorite(String path) {
		if (path == null || path.length() < 2) {
			return -1;
		}
		ContentValues initialValues;
		Long scandate;
		Cursor c = null;
		try {
			// Duplicate check: a row is inserted only when no row has this path, and insert
			// returns the new row id, or -1 on a database error.
			c = database.query("favorite", FAV_COLUMNS,
					"path=?", new String[] { path }, null, null, null);
			if ((c == null) || (c != null && c.getCount() == 0)) {
				scandate = JniUtil.getFileLastModTime(path);
				initialValues = new ContentValues();
				initialValues.put("path", path);
				initialValues.put("time", scandate);
				initialValues.put("bucket",
						GalleryConstants.FAVORITE_BUCKET_ID);
				initialValues.put("type", ScanMediaItem
						.isVideoPath(path) ? 4 : 2);
				if (c != null) {
					c.close();
				}
				PreferenceCache pcache = PreferenceCache.getInstance();

				return database.insert("favorite", "",
						initialValues);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DefaultEvent.closeQuietly(c);
		}

		return -1;
	}

	public long insertFavoriteMap(String src, String dst) {
		if (src == null || src.length() < 2) {
			return -1;
		}
		ContentValues initialValues;
		Long scandate;
		Cursor c = null;
		try {
			// Keyed on org_path: once an original has a mapping, later calls keep the first
			// des_path and return -1.
			c = database.query("favmap",
					FAVMAP_COLUMNS, "org_path=?", new String[] { src }, null,
					null, null);
			if ((c == null) || (c != null && c.getCount() == 0)) {
				scandate = JniUtil.getFileLastModTime(src);
				initialValues = new ContentValues();
				initialValues.put("time", scandate);
				initialValues.put("org_path", src);
				initialValues.put("des_path", dst);

				if (c != null) {
					c.close();
				}
				PreferenceCache pcache = PreferenceCache.getInstance();

				return database.insert("favmap", "",
						initialValues);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			DefaultEvent.closeQuietly(c);
		}

		return -1;
	}

	public int removeFavorite(String path) {
		// Returns the number of rows deleted, which is 0 when the path was not stored.
		int rst = database.delete("favorite", "path=?", new String[] { path });
		return rst;
	}

	public String getLatestPath() {
		String where = "";
		// Type filter from the current gallery mode; in any other mode the selection stays empty
		// and all rows are considered.
		if (Gallery.currentMode == Gallery.MODE_VIDEO) {
			where = "type=4";
		} else if (Gallery.currentMode == Gallery.MODE_IMAGE) {
			where = "type=2";
		}

		Cursor cs = null;
		// The limit rides in the order clause, so at most the newest row by time comes back; its
		// path is returned, or null when no row matches.
		cs = database.query("favorite", FAV_COLUMNS, where,
				null, null, null, "time desc limit 0,1 ");
		String rst = null;
		if (cs != null) {
			cs.moveToFirst();
			if (cs.getCount() > 0) {
				rst = cs.getString(1);
			}
			cs.close();
		}
		return rst;
	}

	public String getOriginalPath(String path) {
		if (path == null) {
			return null;
		}
		String rst = null;
		Cursor cursor = null;
		cursor = database.query("favmap",
				FAVMAP_COLUMNS, "des_path=?", new String[] { path }, null,
				null, null);
		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				rst = cursor.getString(2);
			}
			cursor.close();
		}
		return rst;

	}

	/**
	 * Rebuilds albums as one FilterTypeAlbum per local calendar day of the stored times, each
	 * carrying that day's row count, under the path of clusterSet.
	 */
	public void updateClusters(ArrayList albums, MediaSet clusterSet,
			DataManager mDataManager) {
		Log.e("CloudLocalDBOld", "updateClusters begin.......");

		Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		String where = "";
		if (Gallery.currentMode == Gallery.MODE_VIDEO) {
			where = " and type=4";
		} else if (Gallery.currentMode == Gallery.MODE_IMAGE) {
			where = " and type=2";
		}

		// The selection string itself carries the GROUP BY and ORDER BY clauses, with the type
		// filter placed before them, and time is read as Unix seconds in local time. For example,
		// three favourites on one local day and one on another give two rows with counts 3 and 1,
		// newest day first.
		Cursor cursor = database.query("favorite",
				new String[] { "date(time,'unixepoch','localtime')", " count(*) " },
				"path != '' " + where + " group by date(time,'unixepoch','localtime') "
						+ " order by time desc --", null, null, null, null);
		if (cursor == null) {
			Log.w("CloudLocalDBOld", "query fail: " + baseUri);
		} else {
			ArrayList<FilterTypeAlbum> newAlbums = new ArrayList<FilterTypeAlbum>();
			try {
				Path2 parent = clusterSet.getPath();

				while (cursor.moveToNext()) {
					String name = cursor.getString(0);
					// Rows whose time gives no date yield a null name and are skipped.
					if (name == null) {
						continue;
					}
					int count = cursor.getInt(1);

					Path2 allpath = parent.getChild(name);
					FilterTypeAlbum targetAlbum = (FilterTypeAlbum) mDataManager
							.peekMediaObject(allpath);

					// reuse the album already known for this path, else create it
					if (targetAlbum == null) {
						targetAlbum = new FilterTypeAlbum(allpath, mDataManager,
								clusterSet);
					}
					// These fields are reset on reused albums as well as new ones, including
					// clearing their item cache.
					targetAlbum.mCachedCount = 0;
					targetAlbum.mCachedCount = count;
					targetAlbum.setName(name);
					targetAlbum.mApp = mDataManager.mApp;
					targetAlbum.mItemCache.clear();
					newAlbums.add(targetAlbum);
				}
			} finally {
				cursor.close();
			}

			// The list is swapped under its own lock, so code synchronized on albums sees the old
			// or the new full set, never a partial one.
			synchronized (albums) {
				albums.clear();
				albums.addAll(newAlbums);
			}

			Log.e("CloudLocalDBOld", "updateClusters end.......");
		}
	}

	public Cursor queryFavorites(String columns[], String where,
			String params[], String group, String having, String order) {
		if (database == null) {
			return null;
		} else {
			return database.query("favorite", columns,
					where, params, group, having, order);
		}
	}

	public Map loadFavorites() {
		// Maps each path to a ScanObjectInfo with its time and type; the time desc order is lost
		// in the HashMap, and for a duplicated path the oldest row, read last, wins.
		Map fileInfos = new HashMap();

		Cursor cursor = database.query("favorite",
				FAV_COLUMNS, null, null, null, null, "time desc");
		if (cursor != null) {
			cursor.moveToFirst();

			int count = cursor.getCount();
			for (int i = 0; i < count; i++) {
				String fp = cursor.getString(1);

				ScanObjectInfo info = new ScanObjectInfo();
				info.mFilePath = fp;
				info.mModifyDate = cursor.getLong(2);
				info.mType = cursor.getLong(4);
				fileInfos.put(fp, info);

				cursor.moveToNext();
			}
			cursor.close();
		}

		return fileInfos;
	}

	public Map loadFavMaps() {
		// Maps each original path to its copy path; with the time desc order, a duplicated
		// original keeps its oldest mapping.
		Map maps = new HashMap();
		Cursor cursor = database.query("favmap",
				LocalCacheDb.FAVMAP_COLUMNS, null, null, null, null,
				"time desc");
		if (cursor != null) {
			cursor.moveToFirst();
			int count = cursor.getCount();
			for (int i = 0; i < count; i++) {
				String orgPath = cursor.getString(2);
				String dstPath = cursor.getString(3);
				maps.put(orgPath, dstPath);
				cursor.moveToNext();
			}
			cursor.close();
		}

		return (maps);
	}

}
