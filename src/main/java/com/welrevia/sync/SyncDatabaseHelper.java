package com.welrevia.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The backup's database: table syncfiles holds each file's path and its state (1 = backed up).
 */
public class SyncDatabaseHelper extends SQLiteOpenHelper {
    public SyncDatabaseHelper(Context context) {
        super(context, "filesync.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE syncfiles (path TEXT PRIMARY KEY, state INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
