/*
 * Worker-thread side of BucketCacheDatabase. It maps message codes 1 to 7 to init, insert, update,
 * sync, quit, delete and close, and reads and writes the database object's fields directly. After
 * any message whose arg1 is set, it saves the marker code if the write succeeded and clears it
 * otherwise.
 */
package com.peltevik.gallery.scan;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.io.File;

class DatabaseMessageHandler implements Handler.Callback {

    final BucketCacheDatabase mDatabase;
    final HandlerThread mThread;
    DatabaseMessageHandler(BucketCacheDatabase createdb,
            HandlerThread handlerThread) {
        mDatabase = createdb;
        mThread = handlerThread;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ok = false;
        
        // Exceptions from any case are swallowed. A failed write therefore leaves ok false and
        // still reaches the arg1 step, which calls clearInode.
        try{
        switch (msg.what) {
            case 1: // init
                mDatabase.initDbPath(mDatabase.mContext);
                break;
            case 2: // insert
                ok = mDatabase.handleInsertMessage(msg);
                break;
            case 3: // update
                ok = mDatabase.handleUpdateMessage(msg);
                break;
            case 4: // sync
                ok = mDatabase.handleSyncMessage(msg);
                break;

            // Looper.quit drops the messages still queued behind this one; the handle is then
            // closed here on the worker thread.
            case 5: // quit
                if (mThread != null && mThread.getLooper() != null) {
                    mThread.getLooper().quit();
                }
                if (mDatabase.mDatabase != null && mDatabase.mDatabase.isOpen()) {
                    mDatabase.mDatabase.close();
                }
                mDatabase.mDatabase = null;
                break;
            case 6: // delete
                if(mDatabase.mDbPath != null){
                    File dbFile = new File(mDatabase.mDbPath);
                    if(dbFile.exists()){
                        dbFile.delete();
                    }
                    // The gate opens only inside the null check, so deleteDatabase waits its full
                    // five seconds when mDbPath is null.
                    mDatabase.mDbReady.open();
                }
                break;
            case 7: // close
                if(mDatabase.mDatabase != null && mDatabase.mDatabase.isOpen()){
                    mDatabase.mDatabase.close();
                }
                mDatabase.mDatabase = null;
                mDatabase.mDbReady.open();
                break;
            default:
                break;
        }
        }catch(Exception e){
            
        }
        
        if (msg.arg1 > 0) {
            if (ok) {
                mDatabase.saveInode();
            } else {
                mDatabase.clearInode();
            }
        }
        // Returning true tells Handler the message was handled, so it is not passed on to
        // Handler.handleMessage.
        return true;
    }

}
