/*
 * Picks storage for one share type and maps a picture URL to a file inside it. The constructor
 * chooses MyCam/QQWeibo, MyCam/SinaWeibo or MyCam/Renren on mounted external storage for types 1,
 * 2 and 3. It uses the app's internal cache directory when external storage is not mounted, and
 * creates the folder. getCacheFile cuts a short name out of the URL using type-specific markers
 * and returns a File in that folder; it does not create the file.
 */
package com.peltevik.share;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

public class ShareCacheDir {
	private File cacheDir;
	private int shareType = 0;
	public ShareCacheDir(Context context, int shareType) {
		this.shareType = shareType;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (this.shareType == 1) {
				cacheDir = new File(Environment.getExternalStorageDirectory() + "/MyCam", "QQWeibo");
	        } else if (this.shareType == 2) {
	        	cacheDir = new File(Environment.getExternalStorageDirectory() + "/MyCam", "SinaWeibo");
	        } else if (this.shareType == 3) {
	        	cacheDir = new File(Environment.getExternalStorageDirectory() + "/MyCam", "Renren");
	        }
		} else {
			cacheDir = context.getCacheDir();
		}
		if(!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}
	
	public File getCacheFile(String url) {
		int start = 0;
		int end = 0;
		String subUrl = null;
		String child;
		// end is the last "/100" in the URL; each type also needs its own start marker before a
		// shorter name is cut.
		end = url.lastIndexOf("/100");
		Log.i("end", String.valueOf(end));
		if (shareType == 1) {
			child = "/MyCam/QQWeibo/";
			start = url.indexOf("head");
			if(start != -1 && end != -1) {
				// Skips "head/" and drops one character before "/100": for "x/head/abc1/100",
				// start is 2 and end is 11, so the name is substring(7, 10), "abc".
				subUrl = url.substring(start+5, end-1);
			}
        } else if (shareType == 2) {
        	child = "/MyCam/SinaWeibo/";
        	start = url.indexOf("/50/");
			if(start != -1 && end != -1) {
				// Skips "/50/" and drops three characters before "/100": for "a/50/abcdef/100",
				// start is 1 and end is 11, so the name is substring(5, 8), "abc".
				subUrl = url.substring(start+4, end-3);
			}
        } else if (shareType == 3) {
        	child = "/MyCam/Renren/";
        	start = url.indexOf("head");
			if(start != -1 && end != -1) {
				// Type 3 keeps "head" in the name. Its url is cut at end when it contains
				// "/100".
				subUrl = url.substring(start, end-4);
			}
			if (end != -1) {
				url = url.substring(0, end);
			}
        } else {
        	child = null;
        }
		Log.i("renn url", url);
		// With external storage mounted, the folder follows the share type; otherwise all types
		// share the directory the constructor chose.
		String dirPath = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				? Environment.getExternalStorageDirectory() + child : cacheDir.getPath() + "/";
		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File f = null;
		// When the markers were not found, the whole URL (for type 3, already cut before "/100")
		// becomes the file name.
		if (subUrl != null) {
			f = new File(dirPath + subUrl);
		} else {
			f = new File(dirPath + url);
		}
		return f;
	}
}
