/*
 * Singleton helper that finds picture folders and files through the native JniUtil scanner.
 * getVolumeFolders enumerates mounted storage volumes through hidden StorageManager methods
 * reached by reflection, and merges the folder lists returned for each volume. scanFolder and
 * findFirstFile list files within one folder, and the bucket accessors resolve ids through the
 * shared BucketCache.
 */
package com.peltevik.gallery.scan;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.peltevik.picscanner.JniUtil;
import com.peltevik.picscanner.ScanObjectInfo;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class MediaScanner {
    private static MediaScanner sInstance;
    private static final String[] PROJECTION = { "bucket_id",
            "bucket_display_name", "_data" };

    private BucketCache mBucketCache;

    public ArrayList mFolders;

    private MediaScanner(Context context) {
        mBucketCache = BucketCache.getInstance(context);
        mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
    }

    public BucketCache getBucketCache() {
        return mBucketCache;
    }

    /**
     * The context from the first call is the one kept; contexts passed in later calls are ignored.
     */
    public static MediaScanner getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MediaScanner(context);
        }
        return sInstance;
    }

    StorageManager mStorageManager;
    
    /**
     * Returns an empty list when the reflected methods or the volume list cannot be obtained. On
     * these API levels it returns null when no volume is mounted or every volume's path lookup
     * fails. On older levels it returns whatever getPicFolder returns for external storage.
     */
    public ArrayList getVolumeFolders() {
        ArrayList folders = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            Method getStoragePath = null;
            Method getVolumeStatus = null; // 判断外置存储设备是否正常挂载

            try {
                // getVolumeList and getVolumeState are not public StorageManager API, so they are
                // looked up by name and made accessible.
                getStoragePath = StorageManager.class.getDeclaredMethod("getVolumeList", (Class[]) null);
                getVolumeStatus = StorageManager.class.getDeclaredMethod(
                        "getVolumeState", new Class[] { String.class });
                getStoragePath.setAccessible(true);
                getVolumeStatus.setAccessible(true);
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            
            if (getVolumeStatus == null || getStoragePath == null) {
                folders = new ArrayList();
            }else{
                Object[] storageValues = null;
                try {
                    storageValues = (Object[]) getStoragePath.invoke(mStorageManager, (Object[]) null);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
                
                if(storageValues == null){
                    Log.e("FileScanner", "storage == null");
                    folders = new ArrayList();
                }else{
                    String per = null, state = null;
                    // Each volume's getPath is looked up on its own class. A failure for one
                    // volume is logged and leaves per or state null, so that volume is skipped
                    // rather than ending the loop.
                    for(int i=0; i<storageValues.length; ++i){
                        per = null;
                        state = null;
                        try {
                            Method getPath = storageValues[i].getClass().getDeclaredMethod("getPath", (Class[]) null);
                            getPath.setAccessible(true);
                            per = (String) getPath.invoke(storageValues[i], (Object[]) null);
                            state = (String) getVolumeStatus.invoke(mStorageManager, per);
                        }catch(Exception e){
                            Log.e("FileScanner", "Failed to get inner sdcard");
                        }
                        
                        if (per != null && state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                            File sdcard = new File(per);
                            ArrayList  lists = JniUtil.getPicFolder(
                                    sdcard.getAbsolutePath(), 255);
                            Log.e("FileScanner", "scan path: "+sdcard.getAbsolutePath());
                            // The first mounted volume's list becomes the result, and later
                            // volumes' lists are appended to it.
                            if(folders != null){
                                folders.addAll(lists);
                            }else{
                                folders = lists;
                            }
                        }
                    }
                }
            }
        }else{
	        folders = JniUtil.getPicFolder(Environment.getExternalStorageDirectory()
	                .getAbsolutePath(), 255);
        }
        return folders;
    }

    /**
     * Returns null for a null path; otherwise it returns the native scan of path with the given
     * type filter.
     */
    public ArrayList scanFolder(String path, int pictureTypesFilter) {
        if (path == null) {
            return null;
        }

        ArrayList folderFile = JniUtil.scanFolder(path, 0,
                pictureTypesFilter);
        if (folderFile.size() > 0) {
            ScanObjectInfo scanObj = (ScanObjectInfo) folderFile
                    .get(0);
            if (scanObj != null) {
                ScanObjectInfo info = new ScanObjectInfo();
                info.mFilePath = scanObj.mFilePath;
                info.mModifyDate = JniUtil.getFileLastModTime(path);
            }
        }
        return folderFile;
    }

    /**
     * bucketName is not used. The result is the path of the first scanned entry, or null when the
     * scan is missing or empty.
     */
    public String findFirstFile(String bucketName, String bucketPath, int types) {

            ArrayList folderFile = scanFolder(bucketPath,
                    types);
            if (folderFile != null && folderFile.size() > 0) {
                ScanObjectInfo scanObj = (ScanObjectInfo) folderFile
                        .get(0);
                if (scanObj != null) {
                    return scanObj.mFilePath;
                }
            }

        return null;
    }

    public long getBucketDate(int id) {
        return mBucketCache.getModifyDate(id);
    }

    public String getBucketPath(int id) {
        return mBucketCache.getPathById(id);
    }

    /**
     * Adds a separator only when the bucket path does not already end in / or \, so /sdcard/DCIM
     * and a.jpg give /sdcard/DCIM/a.jpg. When either value is null, a new object is still
     * returned, with mFilePath left unassigned.
     */
    public ScanObjectInfo getFileInfo(int bucketId, String file) {
        ScanObjectInfo fileInfo = new ScanObjectInfo();
        String path = getBucketPath(bucketId);
        if(path != null && file != null){
        	if(path.endsWith("/") || path.endsWith("\\")){
        		fileInfo.mFilePath = path + file;
        	}else{
        		fileInfo.mFilePath = path + "/" + file;
        	}
        }
        return fileInfo;
    }
}
