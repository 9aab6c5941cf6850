/*
 * Keeps well-known folder paths under the storage root, their lookup keys, and a table from folder
 * key to localized display name. Keys come from hashKey, so callers compare folders by the numeric
 * string of a lower-cased path rather than by the path itself. The static block fills the name
 * table when the class loads, which needs the application context to be available. reloadPaths
 * recomputes the paths, keys and table from the current storage root.
 */
package com.peltevik.common;

import android.os.Environment;

import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.gallery.util.GalleryConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoragePaths {
	public static String downloadDir = FileTypeHelper.getStorageRoot() +"/download";
	public static String screenshotDir = FileTypeHelper.getStorageRoot() +"/"+Environment.DIRECTORY_PICTURES +"/Screenshots";
	public static String androidDataDir = FileTypeHelper.getStorageRoot() +"/Android/data";
	
	public static String androidDataKey = hashKey(androidDataDir);
	public static String downloadKey = hashKey(downloadDir);
	public static String screenshotKey = hashKey(screenshotDir);
	/**
	 * Unlike the other keys, this one is final and reloadPaths does not recompute it.
	 */
	public static final String allOthersKey = hashKey("/all_others");
	
	private static ArrayList<String> pendingFolders = new ArrayList<String>();
	private static ArrayList<String> ignoredFolders = new ArrayList<String>();
	private static Map<String, String> folderNames = new HashMap<String, String>();
	
	static {
		initFolderNames();
	}
	
	// Folder keys are the hash code of the lower-cased path.
	public static String hashKey(String key) {
		// Lower-casing makes keys case-insensitive: "/A" and "/a" both give "1554", the hash code
		// of "/a".
		return String.valueOf(key.toLowerCase().hashCode());
	}
	
	public static void reloadPaths() {
		downloadDir = FileTypeHelper.getStorageRoot() +"/download";
		screenshotDir = FileTypeHelper.getStorageRoot() +"/"+Environment.DIRECTORY_PICTURES+"/Screenshots";
		androidDataDir = FileTypeHelper.getStorageRoot() +"/Android/data";
		
		// Keys must be recomputed before initFolderNames, which reads screenshotKey.
		androidDataKey = hashKey(androidDataDir);
		downloadKey = hashKey(downloadDir);
		screenshotKey = hashKey(screenshotDir);
		
		initFolderNames();
	}
	
	static void initFolderNames() {
		String rootPath = FileTypeHelper.getStorageRoot();
		// The table is cleared and rebuilt whole, so names follow the current root and current
		// string resources.
		folderNames.clear();
		folderNames.put(GalleryConstants.FOLDER_KEY_1, AppContext.getInstance().getContext().getString(2131494146));
		folderNames.put(GalleryConstants.FOLDER_KEY_2, AppContext.getInstance().getContext().getString(2131494147));
		folderNames.put(GalleryConstants.FOLDER_KEY_3, AppContext.getInstance().getContext().getString(2131494148));
		folderNames.put(screenshotKey, AppContext.getInstance().getContext().getString(2131494145));
		folderNames.put(hashKey(rootPath + "/Tencent/mobileQQ/ImgSave"), AppContext.getInstance().getContext().getString(2131494149));
		folderNames.put(hashKey(rootPath + "/Tencent/weibo/save"), AppContext.getInstance().getContext().getString(2131494150));
		folderNames.put(hashKey(rootPath + "/TravelAlbum/Fav"), AppContext.getInstance().getContext().getString(2131494148));
		folderNames.put(hashKey(rootPath + "/sina/weibo/save"), AppContext.getInstance().getContext().getString(2131494151));
		folderNames.put(hashKey(rootPath + "/Tencent/MicroMsg/Camera"), AppContext.getInstance().getContext().getString(2131494152));
		folderNames.put(hashKey(rootPath + "/QQBrowser/Download/图片"), AppContext.getInstance().getContext().getString(2131494153));
		folderNames.put(hashKey(rootPath + "/QQBrowser/Download"), AppContext.getInstance().getContext().getString(2131494154));
		folderNames.put(hashKey(rootPath + "/Tencent/QzonePic"), AppContext.getInstance().getContext().getString(2131494155));
		folderNames.put(hashKey(rootPath + "/Renren/image"), AppContext.getInstance().getContext().getString(2131494156));
		folderNames.put(hashKey(rootPath + "/Tencent/QQPlayerSavePic"), AppContext.getInstance().getContext().getString(2131494157));
		folderNames.put(hashKey(rootPath + "/MIUI/screen_cap"), AppContext.getInstance().getContext().getString(2131494145));
	}

	public static boolean hasFolderName(String hashKey) {
		return folderNames.containsKey(hashKey);
	}
	
	public static String getNameByIndex(int index) {
		// The index is turned into a string and matched against keys, so it finds only an entry
		// whose key equals that number, such as a hash key of 1554.
		return folderNames.get(String.valueOf(index));
	}

	public static String getFolderName(String hashKey) {
		return folderNames.get(hashKey);
	}
}
