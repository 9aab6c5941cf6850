/*
 * Keeps usage counters and timestamps in a single row (id 100) of a SQLite table stored under the
 * external storage directory. The constructor opens or recreates the database file, creates the
 * table and seeds the row. loadRecord reads that row into a NotificationRecord, and the update
 * methods rewrite single columns of it. Errors are printed and swallowed, so callers get zeroed
 * records or updates that do nothing rather than exceptions. close drops the shared instance, so
 * the next getInstance opens the file again.
 */
package com.peltevik.camera;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class NotificationStore {
    public static final String DBFILE_NAME = "notification.db";
    public static final String DBTABLE_NAME = "notification";
    public static final String INSTALL_TIME = "install_time";
    public static final String LAST_REPORT_TIME = "last_report_time_YEAR";
    public static final String LAST_REPORT_TIME_DAY = "last_report_time_day";
    public static final String LAST_REPORT_TIME_MONTH = "last_report_time_month";
    public static final String PICTURE_SUM = "picture_sum";
    public static final String SHARE = "share";
    private static NotificationStore instance = null;
    private SQLiteDatabase database;
    private Context mContext;
    private String dbPath = "";
    private static final String GALLERY_START_TIME = "gallery_start_time";
    private static final String SHOW_NOTIFICATION_TIME = "show_notification_time";
    private static final String START_CAMERA_TIMES = "start_camera_times";
    private static final String PK_TIME = "pk_time";
    private static final String FAVORITE = "favorite";
    /**
     * Order matters: loadRecord looks up columns by array position, from index 1 for picture_sum
     * through 11 for pk_time, so reordering or inserting entries shifts every field it reads.
     */
    public static final String[] columns = {"id", PICTURE_SUM, SHARE, FAVORITE, LAST_REPORT_TIME, LAST_REPORT_TIME_MONTH, LAST_REPORT_TIME_DAY, GALLERY_START_TIME, SHOW_NOTIFICATION_TIME, INSTALL_TIME, START_CAMERA_TIMES, PK_TIME};

    public NotificationStore(Context context) {
        boolean hasRows = false;
        this.mContext = context;
        try {
            // The database lives in a MyCam/db folder on external storage, which is created if
            // missing, rather than in app-private storage.
            String dir = Environment.getExternalStorageDirectory() + "/MyCam/db/";
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            this.dbPath = dir + DBFILE_NAME;
            this.database = SQLiteDatabase.openOrCreateDatabase(this.dbPath, (SQLiteDatabase.CursorFactory) null);
            // On a schema version mismatch the database file is deleted and created anew
            if (this.database.getVersion() != 4) {
                this.database.close();
                // Deleting the file discards every stored counter; a freshly created file reports
                // version 0, so a new database also takes this path before being stamped with
                // version 4.
                new File(this.dbPath).delete();
                this.database = SQLiteDatabase.openOrCreateDatabase(this.dbPath, (SQLiteDatabase.CursorFactory) null);
                this.database.setVersion(4);
            }
            this.database.execSQL("CREATE TABLE IF NOT EXISTS notification ( id integer primary key autoincrement, picture_sum INTEGER,share INTEGER ,favorite INTEGER ,last_report_time_YEAR INTEGER ,last_report_time_month INTEGER ,last_report_time_day INTEGER ,gallery_start_time INTEGER ,show_notification_time INTEGER ,install_time INTEGER ,start_camera_times INTEGER ,pk_time INTEGER )");
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        Cursor cursor = null;
        try {
            try {
                cursor = this.database.query(DBTABLE_NAME, columns, null, null, null, null, null);
                // Any existing row counts as seeded; an empty table or a null cursor leads to
                // inserting the default row.
                int count = cursor != null ? cursor.getCount() : 0;
                if (cursor != null) {
                    if (count != 0) {
                        hasRows = true;
                    }
                }
                // Seed the single row (id 100) that all reads and updates use
                if (!hasRows) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", (Integer) 100);
                    contentValues.put(PICTURE_SUM, (Integer) 0);
                    contentValues.put(SHARE, (Integer) 0);
                    contentValues.put(FAVORITE, (Integer) 0);
                    contentValues.put(LAST_REPORT_TIME, (Integer) 0);
                    contentValues.put(LAST_REPORT_TIME_MONTH, (Integer) 0);
                    contentValues.put(LAST_REPORT_TIME_DAY, (Integer) 0);
                    contentValues.put(GALLERY_START_TIME, (Integer) 0);
                    contentValues.put(SHOW_NOTIFICATION_TIME, (Integer) 0);
                    contentValues.put(INSTALL_TIME, (Integer) 0);
                    contentValues.put(START_CAMERA_TIMES, (Integer) 0);
                    contentValues.put(PK_TIME, (Integer) 0);
                    this.database.insert(DBTABLE_NAME, "", contentValues);
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
        } catch (Throwable error) {
            if (cursor != null) {
                cursor.close();
            }
            throw error;
        }
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * Builds the store on the first call and caches it; if construction throws, null is returned
     * and the next call tries again.
     */
    public static synchronized NotificationStore getInstance(Context context) {
        NotificationStore notificationStore = null;
        synchronized (NotificationStore.class) {
            if (instance == null) {
                try {
                    instance = new NotificationStore(context);
                } catch (Exception e) {
                    instance = null;
                }
            }
            notificationStore = instance;
        }
        return notificationStore;
    }

    /**
     * Clearing the static instance means a later getInstance builds a new store and reopens the
     * file, while any caller still holding this object has a null database.
     */
    public void close() {
        if (this.database != null && this.database.isOpen()) {
            this.database.close();
        }
        this.database = null;
        instance = null;
    }

    public void updateGalleryStartTime() {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(GALLERY_START_TIME, Long.valueOf(System.currentTimeMillis()));
            // Only row 100 is updated; if that row is missing, nothing changes and no error is
            // raised.
            this.database.update(DBTABLE_NAME, contentValues, "id=?", new String[]{String.valueOf(100)});
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void incrementStartCameraTimes() {
        // Reads the current count and writes count plus one, so 4 becomes 5; if the read fails,
        // the record is zeroed and 1 is written. The read and the write are separate steps, with
        // no transaction around them.
        int times = loadRecord().startCameraTimes + 1;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(START_CAMERA_TIMES, Integer.valueOf(times));
            this.database.update(DBTABLE_NAME, contentValues, "id=?", new String[]{String.valueOf(100)});
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public NotificationRecord loadRecord() {
        // The record is created up front, so a failed query still returns an object with zeroed
        // fields.
        NotificationRecord notificationRecord = new NotificationRecord(this);
        try {
            Cursor cursor = this.database.query(DBTABLE_NAME, columns, "id=100 ", null, null, null, null);
            if (cursor != null) {
                int pictureSumIndex = cursor.getColumnIndex(columns[1]);
                int shareIndex = cursor.getColumnIndex(columns[2]);
                int favoriteIndex = cursor.getColumnIndex(columns[3]);
                int yearIndex = cursor.getColumnIndex(columns[4]);
                int monthIndex = cursor.getColumnIndex(columns[5]);
                int dayIndex = cursor.getColumnIndex(columns[6]);
                int galleryStartTimeIndex = cursor.getColumnIndex(columns[7]);
                int showNotificationTimeIndex = cursor.getColumnIndex(columns[8]);
                int installTimeIndex = cursor.getColumnIndex(columns[9]);
                int startCameraTimesIndex = cursor.getColumnIndex(columns[10]);
                int pkTimeIndex = cursor.getColumnIndex(columns[11]);
                // When no row matches, the reads below are skipped and every field keeps its zero
                // default.
                cursor.moveToFirst();
                if (cursor.getCount() > 0) {
                    notificationRecord.pictureSum = cursor.getInt(pictureSumIndex);
                    notificationRecord.share = cursor.getInt(shareIndex);
                    notificationRecord.favorite = cursor.getInt(favoriteIndex);
                    notificationRecord.year = cursor.getInt(yearIndex);
                    notificationRecord.month = cursor.getInt(monthIndex);
                    notificationRecord.lastReportDay = cursor.getInt(dayIndex);
                    // galleryStartTime is read as a long, matching the milliseconds that
                    // updateGalleryStartTime writes.
                    notificationRecord.galleryStartTime = cursor.getLong(galleryStartTimeIndex);
                    notificationRecord.showNotificationTime = cursor.getLong(showNotificationTimeIndex);
                    notificationRecord.installTime = cursor.getLong(installTimeIndex);
                    notificationRecord.startCameraTimes = cursor.getInt(startCameraTimesIndex);
                    notificationRecord.pkTime = cursor.getInt(pkTimeIndex);
                }
                cursor.close();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return notificationRecord;
    }
}
