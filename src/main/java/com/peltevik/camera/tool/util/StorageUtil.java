/*
 * Finds which mounted storage volume holds media and caches it as the storage root.
 * getStorageVolumes lists mounted volume roots through reflection on StorageManager.
 * detectStorageRoot checks a saved "storagePath" preference against that list and falls back to
 * the first volume or the external storage directory. getStorageRoot runs the detection once and
 * keeps the result in the static storageRoot. The static mContext must be set before the first
 * detection, and the camera path, cache directory and media path builders all build on the cached
 * root.
 */
package com.peltevik.camera.tool.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;

import com.peltevik.gallery.album.VideoItem;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@SuppressWarnings("deprecation")
public class StorageUtil {

	/**
	 * Used only by detectStorageRoot. If it is still null there, getStorageVolumes throws a
	 * NullPointerException, the catch block takes it, and the external storage directory becomes
	 * the root.
	 */
	public static Context mContext;

	/**
	 * Stays null until the first getStorageRoot call. Since it is never reset here, later
	 * preference or volume changes take effect only if it is set back to null.
	 */
	public static String storageRoot = null;
	public static long lastUpdated = 0;

	public static ArrayList getStorageVolumes(Context context) {
		ArrayList mVolumes = null;
		StorageManager mStorageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
		// From API 12 the volume list is read through the non-public getVolumeList and
		// getVolumeState methods. Below that, the result is the single external storage directory.
		if (android.os.Build.VERSION.SDK_INT >= 12) {
			Method getVolumeList = null;
			Method getVolumeState = null;
			try {
				getVolumeList = StorageManager.class.getDeclaredMethod("getVolumeList");
				getVolumeState = StorageManager.class.getDeclaredMethod("getVolumeState", String.class);
				getVolumeList.setAccessible(true);
				getVolumeState.setAccessible(true);
			} catch (SecurityException e1) {
				e1.printStackTrace();
			} catch (NoSuchMethodException e1) {
				e1.printStackTrace();
			}

			// If either method could not be looked up, the result stays null, unlike the empty
			// list returned when lookup works but no volume qualifies.
			if (getVolumeList != null && getVolumeState != null) {
				Object[] storages = null;
				try {
					storages = (Object[]) getVolumeList.invoke(mStorageManager);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
				// 通过mStorageManager.getVolumeList()获取到的StorageVolume数组。
				if (storages == null) {
					Log.e("PathUtils", "storage == null");
				} else {
					mVolumes = new ArrayList();
					String mVolumePath = null;
					String mVolumeState = null;
					// Each volume is read independently, so one failing reflective call only drops
					// that volume.
					for (int i = 0; i < storages.length; i++) {
						mVolumePath = null;
						mVolumeState = null;
						try {
							Method getPath = storages[i].getClass().getDeclaredMethod("getPath");
							getPath.setAccessible(true);
							mVolumePath = (String) getPath.invoke(storages[i]);
							mVolumeState = (String) getVolumeState.invoke(mStorageManager, new Object[] { mVolumePath });
						} catch (Exception e) {
							Log.e("PathUtils", "Failed to get inner sdcard");
						}
						// A volume is kept only if its state equals MEDIA_MOUNTED and its root
						// exists on disk. The absolute path is stored as a String in the raw list.
						if (mVolumePath != null && mVolumeState != null && mVolumeState.equals(Environment.MEDIA_MOUNTED)) {
							File mVolumeRoot = new File(mVolumePath);
							if (mVolumeRoot.exists()) {
								mVolumes.add(mVolumeRoot.getAbsolutePath());
							}
						}
					}
				}
			}
		} else {
			mVolumes = new ArrayList();
			mVolumes.add(Environment.getExternalStorageDirectory().getAbsolutePath());
		}
		
		return mVolumes;
	}

	/**
	 * Probes write access by creating the ".tmp.dat" marker in the directory. An existing marker
	 * also counts as success, and the file is left in place afterwards.
	 */
	public static boolean canWriteToDir(String dirName) {
		boolean isOk = false;
		try {
			File file = new File(dirName + "/.tmp.dat");
			if (file.exists() || file.createNewFile())
				isOk = true;
		} catch (Exception e) {
			isOk = false;
		}
		return isOk;
	}

	// 获取存储根目录（首次调用时检测并缓存）
	public static String getStorageRoot() {
		if (storageRoot == null) {
			storageRoot = detectStorageRoot();
		}
		return storageRoot;
	}
	
	public static File getAppCacheDir(Context context) {
		// When the platform gives no external cache directory, a fixed folder under the storage
		// root is created instead, and its mkdirs result is not checked.
		File cacheDir = context.getExternalCacheDir();
		if (cacheDir == null) {
			cacheDir = new File(getStorageRoot() + "/android/data/com.peltevik/cache");
			if (!cacheDir.exists()) {
				cacheDir.mkdirs();
			}
		}
		return cacheDir;
	}

	public static String detectStorageRoot() {
		String mRootPath = null;
		if (android.os.Build.VERSION.SDK_INT >= 12) {
			try {
				ArrayList mVolumes = getStorageVolumes(mContext);
				// This branch already requires API 12 or higher, so the SDK > 8 test always
				// chooses MODE_MULTI_PROCESS here.
				SharedPreferences prefs = mContext.getSharedPreferences("storage_config", android.os.Build.VERSION.SDK_INT > 8 ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
				mRootPath = prefs.getString("storagePath", "");
				// With no saved path, the first mounted volume is used, or the external storage
				// directory when the list is null or empty.
				if (mRootPath.length() == 0) {
					if (mVolumes != null && mVolumes.size() > 0) {
						mRootPath = (String) mVolumes.get(0);
					} else {
						mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
					}
				} else {
					// A saved path counts only if it matches a currently mounted volume, compared
					// ignoring case.
					boolean existed = false;
					if (mVolumes != null)
						for (int i = 0; i < mVolumes.size(); i++) {
							String name = (String) mVolumes.get(i);
							if (name != null && name.equalsIgnoreCase(mRootPath)) {
								existed = true;
								break;
							}
						}
					if (existed) {
						return mRootPath;
					} else {
						// A saved path that is no longer mounted wipes every entry in this
						// preference file before falling back. The fallback result is not written
						// back.
						SharedPreferences.Editor editor = prefs.edit();
						editor.clear();
						editor.commit();
						if (mVolumes != null && mVolumes.size() > 0) {
							mRootPath = (String) mVolumes.get(0);
						} else {
							mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
						}
					}
				}
			} catch (Exception e) {
				// Any failure during detection, including a null mContext, ends in the external
				// storage directory.
				e.printStackTrace();
				mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		} else {
			mRootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		}
		return mRootPath;
	}
	
	 // 根据扩展名判断是否为媒体文件
	 public static boolean isMediaFile(String path){
	    	// The extension test is case-sensitive, so "A.JPG" is not a media file. A null path
	    	// throws.
	    	return path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".gif") || path.endsWith(".png") 
	    			|| path.endsWith(".bmp") || path.endsWith(".wbmp") || path.endsWith(".webp") // Image formats
				    	|| path.endsWith(".mp4") || path.endsWith(".3gp") || path.endsWith(".m4v") || path.endsWith(".rm")
				    	|| path.endsWith(".mpg") || path.endsWith(".wmv") || path.endsWith(".rmvb") || path.endsWith(".webm") 
				    	|| path.endsWith(".avi");
	    }

	 public static Path2 buildMediaPath(String installPath, MediaItem mediaItem){
		 String serverPath = "";
		// A "{" in the install path selects the cluster form, which needs the item's file to
		// exist. Otherwise serverPath stays "" and that is what Path2.fromString receives.
		if(installPath.contains("{")){
		  	File file = new File(mediaItem.getFilePath());
		  	if(file.exists()){
		  		String folder = file.getParent().toLowerCase();
		  		int hashCode = folder.hashCode();
		  		// A file in "/sdcard/DCIM" modified on 2 March 2023 gives
		  		// "/cluster/{/local/image/<hash of
		  		// /sdcard/dcim>}/mytime/2023-03-02/image-<segment>", with "video-" used for a
		  		// VideoItem.
		  		String clusterPath = "/cluster/{/local/image/"+hashCode+"}/mytime/";
		  		long timeStamp = file.lastModified();
		  		SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd");
		  		String timeFormatStr = timeFormat.format(new Date(timeStamp));
		  		if(mediaItem instanceof VideoItem){
		  			serverPath = clusterPath + timeFormatStr + "/video-"+mediaItem.getPath().segment;
		  		}else{
		  			serverPath = clusterPath + timeFormatStr + "/image-"+mediaItem.getPath().segment;
		  		}
		  	}
		}else{
			// Otherwise the last segment of the install path is replaced by the item's segment.
			// For example, "/a/b/old" becomes "/a/b/" plus the segment.
			serverPath = installPath.substring(0, installPath.lastIndexOf("/")+1)+mediaItem.getPath().segment;
		}
		return Path2.fromString(serverPath);
	 }
}
