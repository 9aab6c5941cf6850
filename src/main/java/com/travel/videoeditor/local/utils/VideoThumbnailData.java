/*
 * Holds one thumbnail bitmap with its second, width and position type; new instances start as
 * TYPE_START.
 */
package com.travel.videoeditor.local.utils;

import android.graphics.Bitmap;

public class VideoThumbnailData {
	
	public static final int TYPE_START = 1;
	public static final int TYPE_NORMAL = 2;
	public static final int TYPE_END = 3;
	
	public int mCurrentSecond = 0;
	public Bitmap mBitmap = null;
	public int mWidth = 0;
	public int mType = TYPE_START;

}
