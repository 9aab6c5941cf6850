/*
 * Grabs a single poster frame from a video file, returning null on any retriever failure.
 */
package com.travel.videoeditor.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.util.Log;

import com.travel.videoeditor.FFmpegMediaMetadataRetriever;

@TargetApi(10)
public class ExtractFrameUtil {
	private static final String TAG = ExtractFrameUtil.class.getSimpleName();

	public static Bitmap getFristFrame(String url) {
		Bitmap bitmap = null;

		// Under one second the first frame is used; longer videos use the midpoint, e.g. 10 s
		// gives 5,000,000 µs.
		double duration = MP4ParserUtil.getDuration(url);
		if(duration < 1) {
			bitmap = getFrameAtTime(url, 0);
		} else {
			Log.i("jdoe", "video long:" + duration);
			bitmap = getFrameAtTime(url, (long) (duration * 1000000) / 2);
		}
		return bitmap;
	}
	
	public static Bitmap getFrameAtTime(String filePath, long timeUS) {
		FFmpegMediaMetadataRetriever retriever = null;
		Bitmap bitmap = null;
		try {
			retriever = new FFmpegMediaMetadataRetriever();
		} catch (Exception | ExceptionInInitializerError e) {
			return null;
		}
		try {
			retriever.setVideoFile(filePath);
			bitmap = retriever.getFrameAtTime(480, 480, timeUS, 2);
		}catch (Exception e) {
			return null;
		} finally {
			// Runs on the null return above too, so the retriever is released on every path once
			// built.
			retriever.releaseNativeAllocation();
		}
		return bitmap;
	}
}
