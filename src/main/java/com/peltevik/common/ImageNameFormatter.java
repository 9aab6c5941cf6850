/*
 * Builds photo file names of the form IMG_yyyyMMdd_HHmmss from a capture time in milliseconds.
 * When several names fall in the same second, it appends _1, _2 and so on. Both methods are
 * synchronized because they share the counter, the last time and one SimpleDateFormat, which is
 * not thread-safe.
 */
package com.peltevik.common;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageNameFormatter {

	private static long lastTimestamp = 0;
	private static int sameSecondCount = 0;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");

	// Names taken within the same second as the last one get a running counter appended.
	public static synchronized String formatName(long dateTaken) {
		String filename;
		Date date = new Date(dateTaken);
		filename = dateFormat.format(date);
		// Seconds are compared by integer division. Times 1000500 and 1000900 both give second
		// 1000, so the second call returns the base name plus _1. A time of 1001200 starts a new
		// second and resets the counter.
		if (dateTaken / 1000 == lastTimestamp / 1000) {
			sameSecondCount++;
			filename += "_" + sameSecondCount;
		} else {
			lastTimestamp = dateTaken;
			sameSecondCount = 0;
		}
		return filename;
	}
	
	public static synchronized String formatNameWithSuffix(long dateTaken) {
		String filenameSuffix;
		// The _f marker comes after any same-second counter, as in IMG_20240101_120000_1_f, and
		// this call advances the same counter as formatName.
		filenameSuffix = formatName(dateTaken) + "_f";
		return filenameSuffix;
	}
}
