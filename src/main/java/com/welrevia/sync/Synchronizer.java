/*
 * startSync clears the stop flag, publishes START and posts message 1 to the handler on the worker
 * looper. A pass (syncAndWait) gathers the files, then opens an FTP session or finds the drive,
 * copies each file and records the successes in syncfiles. It ends in STOP, ERR or DONE. State,
 * status text and the stop flag are volatile because they are set and read on different threads.
 * Listeners sit in a copy-on-write list, so one can be registered while a pass is iterating them.
 */
package com.welrevia.sync;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.HandlerThread;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.peltevik.camera.tool.util.StorageUtil;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backup service. It copies photos and videos to a USB drive (a storage volume holding a
 * "_tdir_" folder, into which they go) or to the FTP server chosen in ServerEditActivity, and marks
 * each copied file in syncfiles. It backs up the chosen list of files, or else the files of the
 * folders chosen in FoldersActivity (the camera folder when none is chosen) that are not backed up
 * yet. The work runs on its own looper (SyncHandler); progress goes to a notification.
 */
public class Synchronizer extends Service {
    /**
     * IDLE lasts until the first startSync. START marks a requested pass and SYNCING one whose
     * target is ready. DONE, ERR or STOP ends each pass.
     */
    public enum SyncState {
        IDLE, START, SYNCING, DONE, ERR, STOP
    }

    /**
     * One name serves both as the shared-preferences file holding the chosen server id and as the
     * notification channel id.
     */
    static final String PREFS = "filesync";

    /**
     * Reset to false before each FTP connect. The pass reads it only after joining the connect
     * thread, and join makes any write by that thread visible here.
     */
    boolean connected;
    RemoteViews notificationViews;
    NotificationManager notificationManager;
    Notification notification;

    private volatile SyncState state = SyncState.IDLE;
    private volatile boolean stopRequested;
    private volatile String statusText = "";
    private boolean ftpMode;
    private boolean selectiveSync;
    private ArrayList<String> selectedFiles = new ArrayList<String>();
    private final List<SyncListener> listeners = new CopyOnWriteArrayList<SyncListener>();
    private HandlerThread worker;
    private SyncHandler handler;
    private ProgressHandler progressHandler;
    private SyncDatabaseHelper database;

    @Override
    public void onCreate() {
        super.onCreate();
        database = new SyncDatabaseHelper(this);
        worker = new HandlerThread("filesync");
        worker.start();
        handler = new SyncHandler(this, worker.getLooper());
        progressHandler = new ProgressHandler(this);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(PREFS, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        notificationViews = new RemoteViews(getPackageName(), R.layout.sync_progress);
        notification = new Notification.Builder(this, PREFS).setSmallIcon(R.drawable.note).setCustomContentView(notificationViews).build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new SyncBinder(this);
    }

    @Override
    public void onDestroy() {
        // quit drops messages not yet handled, so a requested pass that has not begun never runs.
        // A message already being handled is not cut short.
        worker.quit();
        super.onDestroy();
    }

    /** The mounted storage volumes. */
    public static ArrayList<String> getStorageDirs(Context context) {
        return StorageUtil.getStorageVolumes(context);
    }

    public static boolean checkDirectory(DirectoryChecker checker, String path) {
        return checker.check(path);
    }

    public SyncState getSyncState() {
        return state;
    }

    public String getStatusText() {
        return statusText;
    }

    public void setFtpMode(boolean ftpMode) {
        this.ftpMode = ftpMode;
    }

    public void setSelectiveSync(boolean selectiveSync) {
        this.selectiveSync = selectiveSync;
    }

    public void setSelectedFiles(ArrayList<String> files) {
        // A copy is kept, so later changes to the caller's list do not change what a pass backs
        // up.
        selectedFiles = new ArrayList<String>(files);
    }

    public void registerSyncListener(SyncListener listener) {
        listeners.add(listener);
    }

    public void startSync() {
        // Clearing the flag first means a stopSync made before this call cannot cancel the new
        // pass.
        stopRequested = false;
        setState(SyncState.START, "");
        handler.sendEmptyMessage(1);
    }

    public void stopSync() {
        stopRequested = true;
        // Only a requested or running pass is marked STOP. In other states the flag is just set,
        // and the next startSync clears it.
        if (state == SyncState.START || state == SyncState.SYNCING) {
            setState(SyncState.STOP, getString(R.string.sync_status_stopped));
        }
    }

    void syncOnce() throws IOException {
        try {
            // An interrupt while waiting for the connect thread ends the pass as STOP instead of
            // propagating; an IOException still reaches the caller.
            syncAndWait();
        } catch (InterruptedException e) {
            setState(SyncState.STOP, getString(R.string.sync_status_stopped));
        }
    }

    /** Forgets what was backed up, then backs everything up again. */
    void resyncAndWait() throws IOException, InterruptedException {
        // With syncfiles empty, every media file of the chosen folders counts as not backed up. A
        // selective list is used as given either way.
        database.getWritableDatabase().delete("syncfiles", null, null);
        syncAndWait();
    }

    /** One backup pass; in FTP mode it first waits for the connection. */
    void syncAndWait() throws IOException, InterruptedException {
        if (stopRequested) {
            return;
        }
        List<String> files = filesToSync();
        FileUploader uploader = new FileUploader(this);
        File drive = null;
        if (ftpMode) {
            Cursor server = database.getReadableDatabase().query("servers", new String[] {"host", "user", "password", "folder"}, "_id = ?",
                    new String[] {String.valueOf(getSharedPreferences(PREFS, MODE_PRIVATE).getLong("server", -1))}, null, null, null);
            // Columns 0 to 3 are host, user, password and folder. No row for the saved id,
            // including -1, leaves settings null.
            String[] settings = server.moveToFirst() ? new String[] {server.getString(0), server.getString(1), server.getString(2), server.getString(3)} : null;
            server.close();
            uploader.ftpClient = new FTPClient();
            connected = false;
            if (settings != null) {
                Thread connect = new Thread(new FtpConnectTask(this, uploader.ftpClient, settings[0]));
                connect.start();
                connect.join();
            }
            // When settings is null, connected stays false and the short-circuit skips login, so
            // settings[1] is never read. Any open socket is closed before ERR is reported.
            if (!connected || !uploader.ftpClient.login(settings[1], settings[2])) {
                if (uploader.ftpClient.isConnected()) {
                    uploader.ftpClient.disconnect();
                }
                setState(SyncState.ERR, getString(R.string.sync_status_no_server));
                return;
            }
            uploader.ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            uploader.ftpClient.enterLocalPassiveMode();
            // The remote folder is created and then made current. makeDirectory's result is not
            // checked, so a folder that already exists does not stop the pass.
            if (settings[3] != null && settings[3].length() > 0) {
                uploader.ftpClient.makeDirectory(settings[3]);
                uploader.ftpClient.changeWorkingDirectory(settings[3]);
            }
        } else {
            drive = findDrive();
            if (drive == null) {
                setState(SyncState.ERR, getString(R.string.usbstorage_not_connected));
                return;
            }
        }
        // An empty file list still reaches DONE, with a count of 0.
        setState(SyncState.SYNCING, "");
        int failed = 0;
        // The flag is tested before each file, so a stop lets the current file finish and skips
        // the rest.
        for (int i = 0; i < files.size() && !stopRequested; i++) {
            File file = new File(files.get(i));
            uploader.sourcePath = file.getPath();
            uploader.fileSize = file.length();
            boolean copied;
            if (ftpMode) {
                uploader.targetPath = targetName(file);
                // On an upload exception the socket is closed and the exception ends the pass.
                // That file is left unmarked and no final state is set here.
                try {
                    uploader.upload();
                } catch (Exception e) {
                    uploader.ftpClient.disconnect();
                    throw e;
                }
                // Success is read from the server's last reply: any 2xx code counts as copied.
                copied = FTPReply.isPositiveCompletion(uploader.ftpClient.getReplyCode());
            } else {
                uploader.targetPath = new File(drive, targetName(file)).getPath();
                copied = uploader.copyFile();
            }
            if (copied) {
                ContentValues values = new ContentValues();
                values.put("path", file.getPath());
                values.put("state", 1);
                // CONFLICT_REPLACE keeps one row per path, for example when a selective pass
                // copies a file that is already recorded.
                database.getWritableDatabase().insertWithOnConflict("syncfiles", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            } else {
                failed++;
            }
            // Progress counts files tried, copied or not: after the 3rd of 10 the text is "3/10".
            // The message carries the total in arg1 and the count done in arg2.
            String progress = (i + 1) + "/" + files.size();
            progressHandler.sendMessage(progressHandler.obtainMessage(2, files.size(), i + 1, progress));
            statusText = progress;
            for (SyncListener listener : listeners) {
                listener.onProgress(i + 1, files.size(), file.getPath(), progress);
            }
        }
        if (ftpMode && uploader.ftpClient.isConnected()) {
            uploader.ftpClient.logout();
            uploader.ftpClient.disconnect();
        }
        // A stop outranks failures, so a stopped pass with failed files reports STOP. DONE's count
        // is files.size(), which equals the copies made, because failed is 0.
        if (stopRequested) {
            setState(SyncState.STOP, getString(R.string.sync_status_stopped));
        } else if (failed > 0) {
            setState(SyncState.ERR, getString(R.string.sync_status_failed, failed));
        } else {
            setState(SyncState.DONE, getString(R.string.sync_status_done, files.size()));
        }
    }

    /** A file's name on the target: its folder's hash before its name, so that files of one name in two folders both stay. */
    static String targetName(File file) {
        // For example, /sdcard/DCIM/Camera/a.jpg becomes the hex of the String hash of
        // "/sdcard/DCIM/Camera", then "_a.jpg". Two same-named files share a target only when
        // their folders' hashes are equal.
        return Integer.toHexString(file.getParent().hashCode()) + "_" + file.getName();
    }

    /** The "_tdir_" folder of the first storage volume that has one. */
    private File findDrive() {
        DirectoryChecker checker = new DirectoryChecker();
        ArrayList<String> dirs = getStorageDirs(this);
        // A volume counts only if DirectoryChecker can create and delete a probe file in its
        // _tdir_. A null list of volumes yields no drive.
        for (int i = 0; dirs != null && i < dirs.size(); i++) {
            String dir = dirs.get(i) + "/_tdir_";
            if (checkDirectory(checker, dir)) {
                return new File(dir);
            }
        }
        return null;
    }

    /** The chosen files, or the media files of the chosen folders not backed up yet. */
    private List<String> filesToSync() {
        List<String> files = new ArrayList<String>();
        if (selectiveSync) {
            for (String path : selectedFiles) {
                // Paths that are no longer files are dropped. Chosen files are not checked against
                // syncfiles, so files already backed up are copied again.
                if (new File(path).isFile()) {
                    files.add(path);
                }
            }
            return files;
        }
        SyncFileStore synced = new SyncFileStore(this);
        synced.loadSyncStates();
        List<String> folders = new ArrayList<String>();
        Cursor cursor = database.getReadableDatabase().query("folders", new String[] {"path"}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            folders.add(cursor.getString(0));
        }
        cursor.close();
        if (folders.isEmpty()) {
            folders.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera");
        }
        for (String folder : folders) {
            File[] children = new File(folder).listFiles();
            // Only direct children are taken, and subfolders are not entered. A folder that cannot
            // be listed gives null and is skipped. The path is lower-cased only for the media
            // test; the stored path keeps its case.
            for (int i = 0; children != null && i < children.length; i++) {
                String path = children[i].getPath();
                if (children[i].isFile() && StorageUtil.isMediaFile(path.toLowerCase()) && !synced.isSynced(path)) {
                    files.add(path);
                }
            }
        }
        return files;
    }

    private void setState(SyncState newState, String text) {
        // the text first: whoever sees the new state reads its text
        statusText = text;
        state = newState;
        for (SyncListener listener : listeners) {
            listener.onStateChanged(newState);
        }
    }
}
