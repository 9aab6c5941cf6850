/*
 * Shows the saved servers by host, from a cursor that stays open while the list uses it and is
 * closed with the database in onDestroy. A tap stores the row's _id under "server" in the shared
 * preferences, where ServerEditActivity and the sync service look it up. The add button stores -1
 * first, so the edit screen opens blank and saves a new row.
 */
package com.welrevia.sync;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * The saved FTP servers: a tap chooses one for backups, the button adds a new one.
 */
public class ServersActivity extends Activity {
    private SQLiteDatabase database;
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.servers);
        ListView list = (ListView) findViewById(R.id.servers_list);
        database = new SyncDatabaseHelper(this).getReadableDatabase();
        // _id must be in the projection: SimpleCursorAdapter requires that column and reports its
        // value as each row's item id.
        cursor = database.query("servers", new String[] {"_id", "host"}, null, null, null, null, null);
        list.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1,
                cursor,
                new String[] {"host"}, new int[] {android.R.id.text1}, 0));
        list.setOnItemClickListener(new ServerItemClickListener(this));
        findViewById(R.id.servers_add).setOnClickListener(new ServersButtonListener(this));
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        database.close();
        super.onDestroy();
    }

    void onServerSelected(long id) {
        getSharedPreferences(Synchronizer.PREFS, MODE_PRIVATE).edit().putLong("server", id).commit();
        finish();
    }

    void onButtonClicked() {
        getSharedPreferences(Synchronizer.PREFS, MODE_PRIVATE).edit().putLong("server", -1).commit();
        startActivity(new Intent(this, ServerEditActivity.class));
        finish();
    }
}
