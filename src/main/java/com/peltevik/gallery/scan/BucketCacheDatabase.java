/*
 * Keeps a SQLite table of bucket rows (path as primary key, modified time, type, thumb) and sends
 * every write through one background HandlerThread. The constructor starts that thread and queues
 * message 1, so DatabaseMessageHandler runs initDbPath on it. queueInsert, queueUpdate and
 * queueSync post messages 2 to 4, and the handler passes their ArrayList of ContentValues to the
 * matching handle*Message method. Reads such as queryCameraBuckets, queryAlbumBuckets and
 * isMustRebuildDb run on the caller's thread and share mDatabase with the worker, which is why
 * openDatabase and the read methods are synchronized. closeDatabase and deleteDatabase close the
 * mDbReady gate and wait for the handler to open it again.
 */
package com.peltevik.gallery.scan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.ConditionVariable;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.DebugLog;
import com.peltevik.common.PreferenceCache;
import com.peltevik.picscanner.JniUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * The sqlite database used for saving local album thumbnails.
 */
public class BucketCacheDatabase {
    //SQLiteDatabase name  familyalbum_db.dat

    private HandlerThread mHandlerThread;
    private Handler mHandler;

    /**
     * Cleared by stopThread. The batch loops in the handle*Message methods test it before each row
     * and stop with a false result once it is cleared. It is volatile so the worker thread sees a
     * change made on the caller's thread.
     */
    private volatile boolean mThreadActive;
    /**
     * Marker file whose native code is stored under the "oldnode" preference. ensureInodeFile
     * replaces this default with a file in getCacheFolder when that folder exists.
     */
    private String mInodeFilePath = "/mnt/sdcard/android/familyalbum_cache.dat";

    /**
     * Shared by the worker thread and reader threads. It becomes null after messages 5 and 7 and
     * after a sync that deletes the file, and openDatabase lazily reopens it.
     */
    SQLiteDatabase mDatabase;
    /**
     * Stays null until message 1 has run, and stays null if initDbPath could open no location.
     * While it is null, both query methods return null and isMustRebuildDb returns true.
     */
    String mDbPath;
    /**
     * Handshake gate: closeDatabase and deleteDatabase close it, and the handler opens it once
     * message 7 or 6 has been processed.
     */
    ConditionVariable mDbReady = new ConditionVariable();

    /**
     * Column order of the cursors the query methods return: index 0 path, 1 modified, 2 type, 3
     * thumb.
     */
    private static final String[] PROJECTION = {
        "path",
        "modified",
        "type",
        "thumb",
    };

    Context mContext;
    /**
     * Initialisation runs later on the worker, so mDbPath is still null just after construction
     * and an immediate query can return null.
     */
    public BucketCacheDatabase(Context ctx) {
        mContext = ctx;
        startThread();
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Tries the app's standard database location first. If opening there throws, it falls back to
     * familyalbum_db.dat inside getCacheFolder. mDbPath is reset to null after each failure, so it
     * ends non-null only for a path that actually opened.
     */
    final void initDbPath(Context context) {
        File file = context.getDatabasePath("familyalbum_db.dat");
        if(file != null){
            mDbPath = file.getAbsolutePath();
            try{
                openDatabase();
                return;
            }catch(Exception e){
                mDbPath = null;
            }
        }

        if (mDbPath == null) {
            file = getCacheFolder(context);
            if (file != null) {
                mDbPath = file.getAbsolutePath() + "/familyalbum_db.dat";
                try{
                    openDatabase();
                }catch(Exception e){
                    mDbPath = null;
                }
            }
        }
    }

    /**
     * Opens or creates the file only when there is no open handle, then creates the table if it is
     * missing, so any caller can invoke it before using mDatabase. It throws if the file at
     * mDbPath cannot be opened.
     */
    private synchronized void openDatabase() {
        if(null == mDatabase || !mDatabase.isOpen()){
            mDatabase = SQLiteDatabase.openOrCreateDatabase(
                    mDbPath, null);
            mDatabase
                    .execSQL("CREATE TABLE IF NOT EXISTS familyalbum_buckets (path TEXT PRIMARY KEY,modified INTEGER,type INTEGER,thumb TEXT);");
        }
    }

    /**
     * Returns true when no path is known, the file is missing, or the table has no rows. For
     * example, an existing file with zero rows gives true, and one with any row gives false.
     */
    public synchronized boolean isMustRebuildDb() {
        boolean ok = false;
        if(mDbPath == null){
            ok = true;
        }else{
            File dbFile = new File(mDbPath);
            boolean isDbExist = dbFile.exists();
            if (!isDbExist) {
                Log.e("BucketCacheDB","isMustRebuildDb == true, db no exist");
                ok = true;
            }else{
                // check count
                openDatabase();
                // Only the row count is used. A null cursor leaves bNeedRecreate true, so it also
                // reports that a rebuild is needed.
                Cursor cursor = mDatabase.query("familyalbum_buckets", PROJECTION, null, null, null, null,
                        "modified DESC");
                boolean bNeedRecreate = true;
                if (cursor != null) {
                    if (cursor.getCount() > 0) {
                        bNeedRecreate = false;
                    }
                    cursor.close();
                }

                if (bNeedRecreate) {
                    Log.e("BucketCacheDB","isMustRebuildDb == true");
                    ok = true;
                }
            }
        }
        return ok;
    }

    /**
     * The gate is closed before message 7 is posted, so block waits for this close rather than
     * returning on an earlier open. The wait is capped at five seconds, and the method returns
     * after that whether or not the handler has finished.
     */
    public void closeDatabase() {
        mDbReady.close();
        mHandler.sendEmptyMessage(7);
        // waiting
        mDbReady.block(5 * 1000);
    }

    /**
     * Uses the same handshake as closeDatabase but with message 6, which deletes the file at
     * mDbPath.
     */
    public void deleteDatabase() {
        mDbReady.close();
        mHandler.sendEmptyMessage(6);
        // waiting
        mDbReady.block(5 * 1000);
    }

    /**
     * Gets the cached buckets of type 1, newest first.
     * @return cursor of the bucket rows
     */
    public synchronized Cursor queryCameraBuckets() {
        // Returns null while mDbPath is unset; otherwise the caller owns the returned cursor and
        // must close it.
        Cursor cur = null;
        if(mDbPath != null){
            openDatabase();
            cur = mDatabase.query("familyalbum_buckets", PROJECTION,
                    " type=1 ",
                    null, null, null, "modified DESC");
        }
        return cur;
    }

    /**
     * Gets the cached buckets of type 0, newest first.
     * @return cursor of the bucket rows
     */
    public synchronized Cursor queryAlbumBuckets() {
        // Same as queryCameraBuckets but filters on type 0. It returns null without a path, and
        // the caller closes the cursor.
        Cursor cur = null;
        if(mDbPath != null){
            openDatabase();
            cur = mDatabase.query("familyalbum_buckets", PROJECTION,
                    " type=0 ",
                    null, null, null, "modified DESC");
        }
        return cur;
    }

    /**
     * Builds a new worker only when none is active, so repeated calls reuse the running thread.
     * The second argument is the HandlerThread priority.
     */
    public void startThread() {
        if (!mThreadActive || mHandlerThread == null) {
            mThreadActive = true;
            mHandlerThread = new HandlerThread("DatabaseHandlerThread", 10);

            mHandlerThread.start();
            // The handler receives the thread itself so that message 5 can quit this thread's
            // looper.
            mHandler = new Handler(mHandlerThread.getLooper(), new DatabaseMessageHandler(this, mHandlerThread));
        }
    }

    /**
     * mThreadActive is cleared first so a batch already running stops at its next row. Message 5
     * then queues behind any pending writes, and nulling mHandlerThread lets a later startThread
     * build a fresh thread.
     */
    public void stopThread() {
        mThreadActive = false;
        mHandler.sendEmptyMessage(5);
        mHandlerThread = null;
    }

    /** Queues the values for insertion on the database thread.
     * @param listValue
     * @param bNeedSaveInodeIfSuccess 
     */
    public void queueInsert(ArrayList listValue, boolean bNeedSaveInodeIfSuccess) {
        // arg1 carries the flag that makes the handler save or clear the "oldnode" value after the
        // write. The list travels as msg.obj and is cleared by the handler once written, so the
        // caller should not reuse it.
        Message msg = mHandler.obtainMessage(2, bNeedSaveInodeIfSuccess ? 1 : 0 , 0, listValue);
        mHandler.sendMessage(msg);
    }

    public void queueUpdate(ArrayList listValue, boolean bNeedSaveInodeIfSuccess) {
        // Each ContentValues must carry its WHERE clause as a string under "where-key";
        // handleUpdateMessage skips rows without that key.
        Message msg = mHandler.obtainMessage(3, bNeedSaveInodeIfSuccess ? 1 : 0 , 0, listValue);
        mHandler.sendMessage(msg);
    }

    public void queueSync(ArrayList listValue, boolean bNeedSaveInodeIfSuccess, boolean bImportant) {
        // arg2, set from bImportant, makes handleSyncMessage delete the database file before
        // inserting, so the list replaces every earlier row.
        Message msg = mHandler.obtainMessage(4, bNeedSaveInodeIfSuccess ? 1 : 0, bImportant ? 1 : 0, listValue);
        mHandler.sendMessage(msg);
    }

    
    /**
     * Runs on the worker thread. Two or more rows are written in one transaction, while a single
     * row is updated directly. It returns false only when msg.obj is not a list or the thread is
     * stopped mid-batch; an empty list counts as success.
     */
    final boolean handleUpdateMessage(Message msg) {
        boolean success = true;
        if (msg.obj != null && msg.obj instanceof ArrayList) {
            ArrayList listValue = (ArrayList) msg.obj;
            if (listValue != null && listValue.size() != 0) {
                DebugLog.logInfo(
                        "DatabaseHandlerThread", "handleUpdateMessage: " + listValue.size());
                openDatabase();
                if (listValue.size() > 1) {

                    SQLiteDatabase db = mDatabase;
                    db.beginTransaction();
                    
                    for (Iterator iterator = listValue.iterator(); iterator
                            .hasNext();) {
                        ContentValues val = (ContentValues) iterator
                                .next();
                        if (!mThreadActive) {
                            success = false;
                            break;
                        }
                        
                        if (val.containsKey("where-key")) {
                            String where = (String) val
                                    .get("where-key");
                            // The key is removed before update so it is not sent as a column
                            // value; the table has no column of that name.
                            val.remove("where-key");
                            db.update("familyalbum_buckets", val, where, null);
                        }
                    }

                    db.setTransactionSuccessful();
                    db.endTransaction();

                } else {
                    ContentValues val = (ContentValues) listValue.get(0);
                    if (val != null) {
                        if (val.containsKey("where-key")) {
                            String where = (String) val
                                    .get("where-key");
                            val.remove("where-key");
                            mDatabase.update("familyalbum_buckets", val, where,
                                    null);
                        }
                    }
                }
                listValue.clear();
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Follows the same pattern as handleUpdateMessage: one transaction for two or more rows, a
     * plain insert for a single row. Because path is the primary key, a duplicate path makes
     * SQLiteDatabase.insert fail for that row and return -1 rather than throw.
     */
    final boolean handleInsertMessage(Message msg) {

        boolean success = true;
        if (msg.obj != null && msg.obj instanceof ArrayList) {
            ArrayList listValue = (ArrayList) msg.obj;
            if (listValue != null && listValue.size() != 0) {
                DebugLog.logInfo(
                        "DatabaseHandlerThread", "handleInsertMessage: " + listValue.size());
                openDatabase();
                if (listValue.size() > 1) {
                    SQLiteDatabase db = mDatabase;
                    db.beginTransaction();
                    for (Iterator iterator = listValue.iterator(); iterator
                            .hasNext();) {
                        ContentValues val = (ContentValues) iterator
                                .next();
                        
                        if (!mThreadActive) {
                            success = false;
                            break;
                        }
                        
                        db.insert("familyalbum_buckets", null, val);

                    }
                    db.setTransactionSuccessful();
                    db.endTransaction();
                } else {
                    ContentValues val = (ContentValues) listValue.get(0);
                    if (val != null) {
                        mDatabase.insert("familyalbum_buckets", null, val);
                    }
                }
                listValue.clear();
            }
        } else {
            success = false;
        }
        return success;
    }

    /**
     * Unlike insert, this always uses a transaction, even for a single row.
     */
    final boolean handleSyncMessage(Message msg) {
        boolean success = true;
        if (msg.obj != null && msg.obj instanceof ArrayList) {
            ArrayList listValue = (ArrayList) msg.obj;
            if (listValue != null && listValue.size() != 0) {
            	if (msg.arg2 > 0) {
            	  // Closing the handle and deleting the file under the object lock keeps the
            	  // synchronized read methods from using the old handle meanwhile. openDatabase
            	  // then creates an empty file and table for the inserts.
            	  synchronized (this) {
            		if (mDatabase != null && mDatabase.isOpen()) {
                		mDatabase.close();
            		}
                    mDatabase = null;
                    if (mDbPath != null) {
                        File dbFile = new File(mDbPath);
                        if (dbFile.exists()) {
                            dbFile.delete();
                        }
                    }
            	  }
            	}

                DebugLog.logInfo(
                        "DatabaseHandlerThread", "handleSyncMessage: " + listValue.size());
                openDatabase();
               
                SQLiteDatabase db = mDatabase;
                db.beginTransaction();
                for (Iterator iterator = listValue.iterator(); iterator
                        .hasNext();) {
                    ContentValues val = (ContentValues) iterator.next();
                    
                    if (!mThreadActive) {
                        success = false;
                        break;
                    }
                    
                    db.insert("familyalbum_buckets", null, val);

                }
                db.setTransactionSuccessful();
                db.endTransaction();
                
                listValue.clear();
            }
        } else {
            success = false;
        }

        return success;
    }

    /**
     * Prefers FileTypeHelper's app cache directory. Only if that is null does it fall back to
     * familyalbum/data on external storage, and only when more than 1,048,576 bytes are free
     * there; otherwise it returns null. Example: 300 free blocks of 4096 bytes give 1,228,800
     * bytes, which passes.
     */
    public static File getCacheFolder(Context context) {
        File file = FileTypeHelper.getAppCacheDir(context);
        if (file == null) {
            File sdcard = Environment.getExternalStorageDirectory();
            String cachePath = sdcard.getAbsolutePath() + "/familyalbum/data";
            StatFs stat = new StatFs(sdcard.getPath());
            long blockSize = stat.getBlockSize();
            // blockSize is a long, so the int block count is widened before multiplying and the
            // product cannot overflow int.
            long availSize = stat.getAvailableBlocks() * blockSize;

            if (availSize > (1024 * 1024)) {
                file = new File(cachePath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                return file;
            } else {
                return null;
            }
        }
        return file;
    }

    /**
     * Moves mInodeFilePath into the cache folder when one exists. On first use it creates the
     * marker file and stores its code under "oldnode" at once; an existing file is left untouched.
     */
    private void ensureInodeFile(){
        File folder = getCacheFolder(mContext);
        if(folder != null) {
            mInodeFilePath = folder.getAbsolutePath()+ "/familyalbum_cache.dat";
        }
        PreferenceCache pref = PreferenceCache.getInstance();
        File inodeFile = new File(mInodeFilePath);
        
        if (!inodeFile.exists()) {
            try {
                inodeFile.createNewFile();
                int newInode = JniUtil.getCode(mInodeFilePath);
                // save the new node
                pref.putInt("oldnode",
                        newInode);
                pref.save();
                DebugLog.logInfo("DatabaseHandlerThread",
                        "isInodeChanged == true , create inode file,inode = "
                                + newInode);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Called by DatabaseMessageHandler after a write flagged through arg1 succeeded. It makes sure
     * the marker exists, then stores its current code.
     */
    final void saveInode() {
        ensureInodeFile();
        int newInode = JniUtil.getCode(mInodeFilePath);
        PreferenceCache pref = PreferenceCache.getInstance();
        pref.putInt("oldnode",
                newInode);
        pref.save();
    }

    /**
     * Called after a flagged write failed; it stores 0 under "oldnode" in place of the marker's
     * code.
     */
    final void clearInode() {
        PreferenceCache pref = PreferenceCache.getInstance();
        pref.putInt("oldnode",
                0);
        pref.save();
    }
}
