package com.welrevia.sync;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The backup's database: syncfiles holds each file's path and its state (1 = backed up), servers
 * the FTP servers set in ServerEditActivity, folders the folders chosen in FoldersActivity.
 */
public class SyncDatabaseHelper extends SQLiteOpenHelper {
    public SyncDatabaseHelper(Context context) {
        super(context, "filesync.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE syncfiles (path TEXT PRIMARY KEY, state INTEGER)");
        db.execSQL("CREATE TABLE servers (_id INTEGER PRIMARY KEY, host TEXT, user TEXT, password TEXT, folder TEXT)");
        db.execSQL("CREATE TABLE folders (path TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
