/*
 * Declares static entry points into the native library loaded in the static block below. Callers
 * pass a folder or file path plus integer list and check types, and get back counts, type codes,
 * timestamps or raw lists, while setScanState and getScanState hold a scan state across calls.
 */
package com.peltevik.picscanner;

import java.util.ArrayList;

public class JniUtil {
	
	public final static int STATE_RESET=0;
	public final static int STATE_STOP=1;
	
	public native static int getCode(String path);
	public native static int getJpgOrientation(String filePath);
	public native static ArrayList getPicFolder(String folder,int listType);
	public native static ArrayList scanFolder(String folder,int listType,int checkType);
	public native static ArrayList scanFolderPaths(String folder,int listType,int checkType);
	public native static int getFolderItemCount(String folder,int listType,int checkType);
	public native static int getFolderType(String folder);
	public native static int isVideoFolderType(String folder);
	public native static int isImageFolderType(String folder);
	public native static long getFileLastModTime(String filepath);
	public native static int setScanState(int state);
	public native static int getScanState();
	
	static
	{
		// Runs once, when the class is first initialized, so no native method here can be called
		// unless this library load has succeeded.
		System.loadLibrary("media_s");
	}
}
