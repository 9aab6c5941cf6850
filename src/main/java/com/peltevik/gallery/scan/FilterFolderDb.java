/*
 * Stores filtered folder paths in a SQLite table named filter inside a local_db directory and
 * answers whether a given path is filtered. One instance is shared through getInstance; adds and
 * removes each run in one transaction and return 0 on success or -1 on failure.
 */
package com.peltevik.gallery.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.peltevik.camera.tool.DefaultEvent;
import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.util.GalleryConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * FilterFolderDb是过滤文件夹数据库
 *
 */
public class FilterFolderDb {

	public static final String[] columns = { "id", "path", "bucket", "type" };

	private Context mContext;

	private SQLiteDatabase database;

	private static FilterFolderDb instance;

	private String dbPath = "";



	/**
	 * Opens or creates filter_folder.db under the app cache dir, or under a fixed external-storage
	 * path when that dir is null, creating the directory first; a failure here throws, which
	 * getInstance turns into a null instance.
	 */
	public FilterFolderDb(Context context) {
		mContext = context;

		File dir = FileTypeHelper.getAppCacheDir(context);

		String dir_str;
		if (dir != null)
			dir_str = dir.getAbsolutePath() + "/local_db/";
		else
			dir_str = Environment.getExternalStorageDirectory()
				+ "/Android/data/com.welrevia/cache/local_db/";
		File file = new File(dir_str);

		if (!file.exists()) {
			file.mkdirs();
		}

		dbPath = dir_str + "filter_folder.db";
		database = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS "
			+ "filter"
			+ " ( id integer primary key autoincrement, path TEXT,bucket INTEGER ,type INTEGER )");

	}

	/**
	 * Scratch list shared by addFolders and removeFolders, cleared at the start of each call.
	 */
	private List<String> pendingPaths = new ArrayList<String>();

	/**
	 * 添加到过滤文件夹
	 */
	public Long addFolders(ArrayList<Path2> items2)
	{
		// Copies each Path2 segment, then inserts one row per path in a single transaction, with
		// no check for duplicates. Paths that are null or shorter than 2 chars are skipped; bucket
		// is the default id and type is 4 when ScanMediaItem calls the path a video, else 2. Any
		// exception leaves the transaction unmarked, so endTransaction rolls every row back and -1
		// is returned.
		pendingPaths.clear();
		for (Path2 item : items2) {
			String path = item.segment;
			pendingPaths.add(path);

		}
		long result = 0;
		boolean transactionStarted = false;
		try {

			database.beginTransaction();
			transactionStarted = true;
			for (String folderItem : pendingPaths) {
				if (folderItem == null || folderItem.length() < 2)
				{
					continue;
				}
				ContentValues values = new ContentValues();

				values.put("path", folderItem);
				values.put("bucket", Integer.valueOf(GalleryConstants.DEFAULT_BUCKET_ID));
				values.put("type",
					Integer.valueOf(ScanMediaItem.isVideoPath(folderItem) ? 4 : 2));
				database.insert("filter", "", values);
			}
			database.setTransactionSuccessful();
		} catch (Exception e) {
			result = -1;
		} finally {
			if (transactionStarted)
			{
				try {
					database.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return result;

	}

	public long removeFolders(ArrayList<Path2> items)
	{
		// Deletes rows whose path equals each segment exactly, all in one transaction; paths not
		// stored delete nothing and still count as success.
		pendingPaths.clear();
		for (Path2 item : items) {
			String path = item.segment;
			pendingPaths.add(path);

		}
		long result = 0;
		boolean transactionStarted = false;
		try {
			database.beginTransaction();
			transactionStarted = true;
			for (String folderItem : pendingPaths) {
				database.delete("filter", "path=?",
					new String[] { folderItem });
			}
			database.setTransactionSuccessful();

		} catch (Exception e) {
			result = -1;

		} finally {
			if (transactionStarted)
			{
				try {
					database.endTransaction();
				} catch (Exception e) {
				}
			}
		}
		return result;
	}

	/**
	 * Returns null if construction failed; because instance stays null, the next call tries again.
	 */
	public static synchronized FilterFolderDb getInstance(Context context) {

		if (instance == null)
			try {
				instance = new FilterFolderDb(context);
			} catch (Exception e) {
				instance = null;
			}

		return instance;
	}
	/**
	 * True when at least one row has exactly this path; a query error is printed and reported as
	 * false.
	 */
	public boolean containsPath(String path)
	{
		boolean isFind = false;
		Cursor cursor = null;

		try{
			cursor = database.query("filter", FilterFolderDb.columns,
				"path=?", new String[] { path }, null, null, null);
			if(cursor != null &&cursor.getCount() > 0 )
			{
				isFind = true;
			}
		}catch (Throwable t){
			t.printStackTrace();
		}finally{
			DefaultEvent.closeQuietly(cursor);
		}
		return isFind;
	}

}
