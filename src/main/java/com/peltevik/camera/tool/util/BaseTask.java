package com.peltevik.camera.tool.util;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * JPEG helpers: the rotation that a JPEG's EXIF orientation asks for.
 */
public class BaseTask {
	/**
	 * Returns 0, 90, 180 or 270 degrees; 0 when the data has no readable orientation.
	 */
	public static int getOrientation(byte[] jpeg) {
		try {
			int orientation = new ExifInterface(new ByteArrayInputStream(jpeg)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
			}
		} catch (IOException e) {
			return 0;
		}
	}
}
