package com.welrevia.sync;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncFileStoreTest {
    @Test
    public void loadsWhichFilesAreBackedUp() {
        SQLiteDatabase db = new SyncDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        db.execSQL("INSERT INTO syncfiles (path, state) VALUES (?, ?)", new Object[] {"/sdcard/DCIM/Camera/a.jpg", 1});
        db.execSQL("INSERT INTO syncfiles (path, state) VALUES (?, ?)", new Object[] {"/sdcard/DCIM/Camera/b.jpg", 0});
        SyncFileStore store = new SyncFileStore(RuntimeEnvironment.getApplication());
        store.loadSyncStates();
        assertTrue(store.isSynced("/sdcard/DCIM/Camera/a.jpg"));
        assertFalse(store.isSynced("/sdcard/DCIM/Camera/b.jpg"));
        assertFalse(store.isSynced("/sdcard/DCIM/Camera/c.jpg"));
    }
}
