/*
 * Caches per-path sync flags read from the syncfiles table of SyncDatabaseHelper's database.
 * loadSyncStates fills syncStates, and isSynced answers from that map only, so every path reads as
 * not synced until a load has run.
 */
package com.welrevia.sync;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.HashMap;

public class SyncFileStore
{
    /**
     * volatile so that the double-checked getInstance publishes a fully built store. The context
     * from the first call is kept, and later contexts are ignored.
     */
    private static volatile SyncFileStore instance;
    private Object lock = new Object();
    public HashMap syncStates;
    private SyncDatabaseHelper dbHelper;

    public SyncFileStore(Context context)
    {
        syncStates = new HashMap();
        dbHelper = new SyncDatabaseHelper(context);
    }

    public static SyncFileStore getInstance(Context context)
    {
        if (instance == null)
            synchronized (SyncFileStore.class)
            {
                if (instance == null)
                    instance = new SyncFileStore(context);
            }
        return instance;
    }

    /**
     * A failing query is only logged and leaves the map unchanged. Rows are added, never removed,
     * so a path removed from the table keeps its old flag; for a duplicated path, the last row
     * read wins.
     */
    public void loadSyncStates()
    {
        String sql = "SELECT path,state FROM syncfiles";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cur = null;
        try {
            cur = db.rawQuery(sql, null);
        } catch (Exception e) {
            Log.e("filesync", "sql get server exception: " + e.getMessage());
        }
        if (cur != null) {
            try {
                while (cur.moveToNext()) {
                    String path = cur.getString(0);
                    int state = cur.getInt(1);
                    // Only state 1 counts as synced.
                    if (state == 1)
                        syncStates.put(path, true);
                    else
                        syncStates.put(path, false);
                }
            } finally {
                cur.close();
            }
        }
    }

    public boolean isSynced(String path)
    {
        // Unknown paths give false.
        Boolean synced = (Boolean) syncStates.get(path);
        if (synced == null)
            return false;
        else
            return synced.booleanValue();
    }
}
