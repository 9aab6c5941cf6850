/*
 * Broadcast receiver that waits for a storage directory to pass Synchronizer.checkDirectory, then
 * starts the folder scanner. onReceive polls isUsbStorageReady, shows a toast saying whether a
 * directory passed, and then acquires and starts the FolderScanner singleton.
 */
package com.welrevia.sync;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.ArrayList;

public class usbstorage extends BroadcastReceiver
{
    public FolderScanner syncer;
    Context mContext;

    /**
     * Tries a "_tdir_" path under each directory from getStorageDirs. It returns true at the first
     * non-null directory that passes, and false for a null list, an empty list or no passing
     * entry.
     */
    protected boolean isUsbStorageReady()
    {
        boolean bResult = false;
        DirectoryChecker dirChecker = new DirectoryChecker();
        ArrayList list = Synchronizer.getStorageDirs(mContext);
        if (list == null)
            return bResult;
        for (int idx = 0; idx < list.size(); ++idx)
        {
            String tmpPath = (String) list.get(idx);
            if (tmpPath == null)
                continue;
            if (Synchronizer.checkDirectory(dirChecker, tmpPath + "/" + "_tdir_"))
            {
                bResult = true;
                break;
            }
        }
        return bResult;
    }

    /**
     * The sleeps run on the thread that calls onReceive. A check happens before each sleep, so
     * storage that is never ready costs 12 checks and about 12 s, while storage ready on the third
     * check costs about 2 s.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = false;
        mContext = context;

        // Poll once a second, up to 12 times, until a storage path passes the check
        try
        {
            int times = 0;
            while (times < 12)
            {
                if (isUsbStorageReady())
                {
                    connected = true;
                    break;
                }
                else
                    Thread.sleep(1000);
                times++;
            }
        }
        catch (InterruptedException localInterruptedException)
        {
            // An interrupt can only arrive during a sleep, after a failed check, so connected
            // stays false and the not-connected toast is shown.
            localInterruptedException.printStackTrace();
        }

        if (connected)
            Toast.makeText(context, context.getString(R.string.usbstorage_connected), Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, context.getString(R.string.usbstorage_not_connected), Toast.LENGTH_SHORT).show();

        // The scanner is acquired and started whether or not storage was found.
        syncer = FolderScanner.getInstance(context);
        syncer.acquire();
        syncer.start();
    }
}
