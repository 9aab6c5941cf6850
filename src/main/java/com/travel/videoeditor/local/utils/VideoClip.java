/*
 * Serializable record of one clip's output file, frame size, timing and audio settings; fileValid
 * checks that the file is still on disk.
 */
package com.travel.videoeditor.local.utils;

import java.io.File;
import java.io.Serializable;

public class VideoClip implements Serializable {

	public String mClipPath;
	public boolean mIsFromLocal = false;
	public long mDuration;
	public long mTargetMills;
	public int mFrameRate;
	public int mWidth;
	public int mHeight;
	public int mOrientation;
	public int mSampleRate;
	public int mAudioBitrate;
	public int mAudioChannels;

	@Override
	public String toString() {
		return "mClipPath:" + mClipPath;
	}

	/**
	 * True only for a non-null, non-empty path to an existing file.
	 */
	public boolean fileValid() {
		return (mClipPath != null && !mClipPath.isEmpty()) ? (new File(mClipPath).exists()) : false;
	}
}
