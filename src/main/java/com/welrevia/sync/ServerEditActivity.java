/*
 * Fills four text fields from the servers row whose id is stored under "server" in the shared
 * preferences, and writes them back on back. COLUMNS and FIELDS are parallel, so index i pairs a
 * column with its field, both when loading and when saving. An id of -1, which ServersActivity
 * stores before opening this screen for a new server, matches no row. The fields then start empty,
 * and saving inserts a row whose id becomes the chosen server.
 */
package com.welrevia.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;

/**
 * Edits the FTP server that backups go to: host, user, password and remote folder. Going back
 * saves it as the chosen server.
 */
public class ServerEditActivity extends Activity {
    private static final String[] COLUMNS = {"host", "user", "password", "folder"};
    private static final int[] FIELDS = {R.id.server_host, R.id.server_user, R.id.server_password, R.id.server_folder};
    private SyncDatabaseHelper database;
    private long serverId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.server_edit);
        findViewById(R.id.server_back).setOnClickListener(new ServerEditBackListener(this));
        database = new SyncDatabaseHelper(this);
        serverId = getSharedPreferences(Synchronizer.PREFS, MODE_PRIVATE).getLong("server", -1);
        Cursor server = database.getReadableDatabase().query("servers", COLUMNS, "_id = ?", new String[] {String.valueOf(serverId)}, null, null, null);
        if (server.moveToFirst()) {
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(server.getString(i));
            }
        }
        server.close();
    }

    @Override
    public void onBackPressed() {
        ContentValues values = new ContentValues();
        for (int i = 0; i < FIELDS.length; i++) {
            // Values are trimmed, so stray spaces typed around a host or folder are not stored.
            values.put(COLUMNS[i], ((EditText) findViewById(FIELDS[i])).getText().toString().trim());
        }
        SQLiteDatabase db = database.getWritableDatabase();
        // update returns the number of rows changed. 0 means no row has this id, so a new row is
        // inserted and serverId takes its id, or -1 if the insert fails.
        if (db.update("servers", values, "_id = ?", new String[] {String.valueOf(serverId)}) == 0) {
            serverId = db.insert("servers", null, values);
        }
        // The id is saved even when it is unchanged, so the server just edited is the one the sync
        // service reads.
        getSharedPreferences(Synchronizer.PREFS, MODE_PRIVATE).edit().putLong("server", serverId).commit();
        super.onBackPressed();
    }
}
