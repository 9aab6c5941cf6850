/*
 * Lists the folders that the media index marks as holding photos, and lets the user tick them for
 * backup. Each tick is written at once into the folders table. The folders list is filled before
 * the adapter is made, and its positions serve as the list's item ids, so onFolderItemClick can
 * turn an id back into a path. The ticks shown at start come from the table, with one count query
 * per folder.
 */
package com.welrevia.sync;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.peltevik.gallery.scan.MediaScanner;
import com.peltevik.picscanner.ScanObjectInfo;

import java.util.ArrayList;

/**
 * The folders with photos: a tap takes a folder into the backup or out of it; the button closes.
 */
public class FoldersActivity extends Activity {
    private final ArrayList<String> folders = new ArrayList<String>();
    private ListView list;
    private SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.folders);
        database = new SyncDatabaseHelper(this).getWritableDatabase();
        ArrayList found = MediaScanner.getInstance(this).getVolumeFolders();
        for (int i = 0; found != null && i < found.size(); i++) {
            // the index keeps folders without photos too, as type 0
            if (((ScanObjectInfo) found.get(i)).mType == 1) {
                folders.add(((ScanObjectInfo) found.get(i)).mFilePath);
            }
        }
        list = (ListView) findViewById(R.id.folders_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, folders));
        for (int i = 0; i < folders.size(); i++) {
            // A folder starts ticked when the folders table holds its path. Path is that table's
            // primary key, so the count is 0 or 1.
            list.setItemChecked(i, android.database.DatabaseUtils.queryNumEntries(database, "folders", "path = ?", new String[] {folders.get(i)}) > 0);
        }
        list.setOnItemClickListener(new FolderItemClickListener(this));
        findViewById(R.id.folders_done).setOnClickListener(new FoldersClickListener(this));
    }

    void onFolderItemClick(long id) {
        // The id is used as an index into folders. This holds while the adapter is an
        // ArrayAdapter, whose item ids are positions.
        String path = folders.get((int) id);
        if (list.isItemChecked((int) id)) {
            ContentValues values = new ContentValues();
            values.put("path", path);
            // CONFLICT_IGNORE turns a second insert of a path already stored into a no-op instead
            // of a primary-key error.
            database.insertWithOnConflict("folders", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        } else {
            database.delete("folders", "path = ?", new String[] {path});
        }
    }

    void onButtonClick() {
        finish();
    }
}
