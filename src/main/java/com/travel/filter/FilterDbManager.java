/*
 * Keeps a user's preferred filters, by name and ordering position, in a one-table SQLite database
 * opened writable when the manager is built. Reads return rows sorted by ascending position.
 * Single-item writes insert a new name or update the position of the row found by name, and a
 * position of zero or less means placing it after the current highest. The batch methods run many
 * single-item writes in one transaction, and updatePreferFilters commits only if no update set the
 * shared failure flag.
 */
package com.travel.filter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.peltevik.common.DebugLog;

import java.util.ArrayList;
import java.util.Vector;

public class FilterDbManager {
	private static final String TABLE_PREFER_FILTERS = "table_prefer_filters";
	public static final String _ID = "_id";

	private static final String COLUMN_NAME = "name";
	private static final String COLUMN_POSITION = "position";

	private static final String DATABASE_NAME = "filters_1.db";
	private static final int DATABASE_VERSION = 2;

	/**
	 * Set by the helper's onCreate, which runs inside the constructor's getWritableDatabase call
	 * when the table is first built or rebuilt by an upgrade.
	 */
	public boolean firstCreateDb = false;

	public SQLiteDatabase db;
	private final Context context;
	private DatabaseHelper DBHelper;
	/**
	 * Set by updatePreferFilter(PreferFilterItem) on any exception and cleared at the start of
	 * updatePreferFilters, which reads it to decide whether to commit.
	 */
	private boolean preferUpdateFailed = false;

	public FilterDbManager(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(this, context);
		// Opening may run onCreate or onUpgrade, so the helper must already hold this manager
		// before this call.
		db = DBHelper.getWritableDatabase();
	}

	public void close() {
		DBHelper.close();
	}

	public void delete() {
		context.deleteDatabase(DATABASE_NAME);
	}

	/**
	 * Matches by name, so duplicate names are all removed; returns true only if at least one row
	 * was deleted.
	 */
	public synchronized boolean deletePreferFilter(String name) {
		boolean result = false;
		try {
			result = db.delete(TABLE_PREFER_FILTERS,
					COLUMN_NAME + "=?", new String[] { name }) > 0;
		} catch (Exception e) {
			DebugLog.logError(this, "deletePreferFilter", e);
		}
		return result;
	}

	public synchronized void resetPreferFilterTable() {
		try {
			db.delete(TABLE_PREFER_FILTERS, null, null);
		} catch (Exception e) {
			DebugLog.logError(this, "resetPreferFilterTable", e);
		}
	}

	/**
	 * An empty table gives an empty list, and a query error gives whatever was collected before
	 * it, never null.
	 */
	public synchronized ArrayList getAllPreferFilters() {
		ArrayList result = new ArrayList();
		Cursor c = null;
		try {
			c = db.query(TABLE_PREFER_FILTERS, new String[] { _ID, COLUMN_NAME,
					COLUMN_POSITION }, null, null, null, null, COLUMN_POSITION
					+ " ASC");

			if (c != null && c.getCount() > 0) {
				int idx_id = c.getColumnIndex(_ID);
				int idx_name = c.getColumnIndex(COLUMN_NAME);
				int idx_position = c.getColumnIndex(COLUMN_POSITION);

				c.moveToFirst();
				while (!c.isAfterLast()) {
					PreferFilterItem i = new PreferFilterItem();
					result.add(i);
					i.id = c.getInt(idx_id);
					i.name = c.getString(idx_name);
					i.position = c.getInt(idx_position);
					c.moveToNext();
				}
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
			DebugLog.logError(this, "getAllPreferFilters", e);
		}
		return result;
	}

	/**
	 * With duplicate names the lowest-position row wins; returns null when none matches or the
	 * query fails.
	 */
	public synchronized PreferFilterItem getPreferFilter(String name) {
		PreferFilterItem result = null;
		Cursor c = null;
		try {
			c = db.query(TABLE_PREFER_FILTERS, new String[] { _ID, COLUMN_NAME,
					COLUMN_POSITION }, COLUMN_NAME + "=?", new String[] { name },
					null, null, COLUMN_POSITION + " ASC");

			if (c != null && c.moveToFirst()) {
				result = new PreferFilterItem();
				result.id = c.getInt(c.getColumnIndex(_ID));
				result.name = c.getString(c.getColumnIndex(COLUMN_NAME));
				result.position = c.getInt(c.getColumnIndex(COLUMN_POSITION));
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			DebugLog.logError(this, "getPreferFilter", e);
			result = null;
		}
		return result;
	}

	public synchronized PreferFilterItem updatePreferFilter(BaseFilterDes filter) {
		PreferFilterItem item = new PreferFilterItem();
		item.name = filter.getName();
		// A non-positive position makes the item overload place the filter after the current
		// highest position.
		item.position = -1;
		updatePreferFilter(item);
		return item;
	}

	public synchronized void updatePreferFilters(Vector preferVector,
			Vector noPreferVector) {
		// Cleared first so a failure from an earlier call cannot block this commit.
		preferUpdateFailed = false;
		db.beginTransaction();
		try {
			for (int j = 0; j < preferVector.size(); j++) {
				((BaseFilterDes) preferVector.get(j)).isPrefered = true;
				// The nested write joins this transaction and catches its own exceptions,
				// reporting them only through preferUpdateFailed.
				updatePreferFilter((BaseFilterDes) preferVector.get(j));
			}
			for (int j = 0; j < noPreferVector.size(); j++) {
				((BaseFilterDes) noPreferVector.get(j)).isPrefered = false;
				// deletePreferFilter catches its own errors without setting the flag, so a failed
				// delete still lets the transaction commit.
				deletePreferFilter(((BaseFilterDes) noPreferVector.get(j))
						.getName());
			}
			// Without this mark, endTransaction rolls back every insert, update and delete made in
			// both loops.
			if (!preferUpdateFailed) {
				db.setTransactionSuccessful();
			}
		} catch (SQLiteException e) {
			DebugLog.logError(this, "updatePreferFilters", e);
		} finally {
			try {
				db.endTransaction();
			} catch (SQLiteException e) {
				DebugLog.logError(this, "endTransaction", e);
			}
		}
	}

	public synchronized PreferFilterItem updatePreferFilter(
			BaseFilterDes filter, int position) {
		PreferFilterItem item = new PreferFilterItem();
		item.name = filter.getName();
		item.position = position;
		updatePreferFilter(item);
		return item;
	}

	/**
	 * Rewrites positions as 1..n in vector order, so three filters get 1, 2 and 3; a
	 * SQLiteException rolls back and leaves the old rows.
	 */
	public synchronized void setPreferFilters(Vector preferVector) {
		db.beginTransaction();
		try {
			db.delete(TABLE_PREFER_FILTERS, null, null);
			for (int i = 0; i < preferVector.size(); i++) {
				ContentValues args = new ContentValues();
				args.put(COLUMN_NAME, ((BaseFilterDes) preferVector.get(i))
						.getName());
				args.put(COLUMN_POSITION, i + 1);
				db.insertOrThrow(TABLE_PREFER_FILTERS, null, args);
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			DebugLog.logError(this, "setPreferFilters", e);
		} finally {
			try {
				db.endTransaction();
			} catch (SQLiteException e) {
				DebugLog.logError(this, "endTransaction", e);
			}
		}
	}

	public synchronized void updatePreferFilter(PreferFilterItem item) {
		try {
			if (item.position <= 0) {
				// no explicit position: place after the highest stored one
				item.position = -1;
				// Only the first row of the descending cursor is read: stored positions 1, 2 and 5
				// give 5, incremented to 6; an empty table keeps -1, incremented to 0.
				Cursor cMax = db.query(TABLE_PREFER_FILTERS, new String[] {
						COLUMN_NAME, COLUMN_POSITION }, null, null, null,
						null, COLUMN_POSITION + " DESC");
				if (cMax != null && cMax.moveToFirst())
					item.position = cMax
							.getInt(cMax.getColumnIndex(COLUMN_POSITION));

				if (cMax != null) {
					cMax.close();
				}
				item.position++;
			}

			// The name lookup chooses insert or update; an update keeps the existing row's id and
			// name and changes only its position.
			PreferFilterItem mItem = getPreferFilter(item.name);
			if (mItem == null) {
				ContentValues args = new ContentValues();
				args.put(COLUMN_NAME, item.name);
				args.put(COLUMN_POSITION, item.position);
				db.insertOrThrow(TABLE_PREFER_FILTERS, null, args);
			} else {
				ContentValues initialValues = new ContentValues();
				initialValues.put(COLUMN_NAME, mItem.name);
				initialValues.put(COLUMN_POSITION, item.position);
				db.update(TABLE_PREFER_FILTERS, initialValues, _ID + "="
						+ mItem.id, null);
			}
		} catch (Exception e) {
			DebugLog.logError(this, "updatePreferFilter", e);
			preferUpdateFailed = true;
		}
	}

	static class DatabaseHelper extends SQLiteOpenHelper {
		final FilterDbManager filterDbManager;

		DatabaseHelper(FilterDbManager f, Context context) {
			super(context, "filters_1.db", null, 2);
			filterDbManager = f;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			String sql = "CREATE TABLE table_prefer_filters ("
					+ "_id INTEGER PRIMARY KEY,"
					+ "name TEXT,"
					+ "position INTEGER"
					+ ");";
			db.execSQL(sql);

			filterDbManager.firstCreateDb = true;
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// An upgrade discards every stored preference and rebuilds an empty table, which also
			// sets firstCreateDb.
			String sql = "DROP TABLE IF EXISTS table_prefer_filters";
			db.execSQL(sql);
			onCreate(db);
		}
	}

	public static class PreferFilterItem {
		int id;
		public String name;
		int position;

		public PreferFilterItem() {
		}
	}
}
