/*
 * Tracks which one-time guide hints have been shown, using counters in a private SharedPreferences
 * file. The constructor reads each of the eight counters and turns off any guide whose count has
 * reached its threshold. Each show method returns the cached flag; each add method, while the flag
 * is on, increments its counter, commits it and turns the flag off at the threshold. With both
 * thresholds at 1, a guide shows until its add method has been called once, on this or any later
 * instance.
 */
package com.travel.videoeditor.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideHelper {

	private static final String SP_NAME = "weishi";
	private static final String SP_KEY_RECORDER_TIMES = "recorder_times";
	private static final String SP_KEY_DELAY_TIMES = "recorder_delay_times";
	private static final String SP_KEY_FOCUS_TIMES = "recorder_focus_times";
	private static final String SP_KEY_RECORD_MODE_TIMES = "recorder_mode_times";
	private static final String SP_KEY_UPLOAD_TIMES = "recorder_upload_times";
	private static final String SP_KEY_LONG_GUIDE_TIMES = "recorder_long_guide_times";
	private static final String SP_KEY_LOCAL_GUIDE_TIMES = "recorder_local_guide_times";
	private static final String SP_KEY_CLIP_LONG_TIMES = "recorder_clip_long_guide_times";

	/**
	 * Threshold for the record guide alone; one add call hides it for good.
	 */
	private static final int SHOW_GUIDE_TIMES = 1;

	/**
	 * Threshold shared by the seven other guides.
	 */
	private static final int SHOW_OTHER_GUIDE_TIMES = 1;

	/**
	 * Flags start true and are only ever cleared, by the constructor or the add methods.
	 */
	private boolean mIsShowRecordGuide = true;
	private boolean mIsShowModeGuide = true;
	private boolean mIsShowDelayGuide = true;
	private boolean mIsShowFocusGuide = true;
	private boolean mIsShowLocalTips = true;
	private boolean mIsShowLongGuide = true;
	private boolean mIsShowLocalGuide = true;
	private boolean mIsShowClipLongGuide = true;

	/**
	 * Each add reads the stored count afresh, so increments made through another instance are
	 * included.
	 */
	private SharedPreferences mPreferences;

	public GuideHelper(Context context) {
		mPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		// On first use the key is missing, getInt yields 0, 0 >= 1 fails and the guide stays on.
		if (mPreferences.getInt(SP_KEY_RECORDER_TIMES, 0) >= SHOW_GUIDE_TIMES) {
			mIsShowRecordGuide = false;
		}
		if (mPreferences.getInt(SP_KEY_DELAY_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowDelayGuide = false;
		}
		if (mPreferences.getInt(SP_KEY_FOCUS_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowFocusGuide = false;
		}
		if (mPreferences.getInt(SP_KEY_RECORD_MODE_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowModeGuide = false;
		}
		// The upload counter drives the local tips flag.
		if (mPreferences.getInt(SP_KEY_UPLOAD_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowLocalTips = false;
		}
		if (mPreferences.getInt(SP_KEY_LONG_GUIDE_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowLongGuide = false;
		}
		if (mPreferences.getInt(SP_KEY_LOCAL_GUIDE_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowLocalGuide = false;
		}
		if (mPreferences.getInt(SP_KEY_CLIP_LONG_TIMES, 0) >= SHOW_OTHER_GUIDE_TIMES) {
			mIsShowClipLongGuide = false;
		}
	}

	public boolean showRecordGuide() {
		return mIsShowRecordGuide;
	}

	public void addRecordGuide() {
		// Once the flag is off the counter is left alone, so stored counts stop at the threshold.
		if (mIsShowRecordGuide) {
			int times = mPreferences.getInt(SP_KEY_RECORDER_TIMES, 0) + 1;
			// commit writes before returning; its result is ignored, so a failed write still hides
			// the guide, but only for this instance.
			mPreferences.edit().putInt(SP_KEY_RECORDER_TIMES, times).commit();
			if (times >= SHOW_GUIDE_TIMES) {
				mIsShowRecordGuide = false;
			}
		}
	}

	public boolean showRecordModeGuide() {
		return mIsShowModeGuide;
	}

	public void addRecordModeGuide() {
		if (mIsShowModeGuide) {
			int times = mPreferences.getInt(SP_KEY_RECORD_MODE_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_RECORD_MODE_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowModeGuide = false;
			}
		}
	}

	public boolean showDelayGuide() {
		return mIsShowDelayGuide;
	}

	public void addDelayGuide() {
		if (mIsShowDelayGuide) {
			int times = mPreferences.getInt(SP_KEY_DELAY_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_DELAY_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowDelayGuide = false;
			}
		}
	}

	public boolean showFocusGuide() {
		return mIsShowFocusGuide;
	}

	public void addFocusGuide() {
		if (mIsShowFocusGuide) {
			int times = mPreferences.getInt(SP_KEY_FOCUS_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_FOCUS_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowFocusGuide = false;
			}
		}
	}

	public boolean showLongGuide() {
		return mIsShowLongGuide;
	}

	public void addShowLongGuide() {
		if (mIsShowLongGuide) {
			int times = mPreferences.getInt(SP_KEY_LONG_GUIDE_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_LONG_GUIDE_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowLongGuide = false;
			}
		}
	}

	public boolean showLocalGuide() {
		return mIsShowLocalGuide;
	}

	public void addShowLocalGuide() {
		if (mIsShowLocalGuide) {
			int times = mPreferences.getInt(SP_KEY_LOCAL_GUIDE_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_LOCAL_GUIDE_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowLocalGuide = false;
			}
		}
	}

	public boolean showClipLongGuide() {
		return mIsShowClipLongGuide;
	}

	public void addShowClipLongGuide() {
		if (mIsShowClipLongGuide) {
			int times = mPreferences.getInt(SP_KEY_CLIP_LONG_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_CLIP_LONG_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowClipLongGuide = false;
			}
		}
	}

	public boolean showLocalTips() {
		return mIsShowLocalTips;
	}

	/**
	 * Keyed by the upload counter, which the constructor also reads for mIsShowLocalTips.
	 */
	public void addLocalTips() {
		if (mIsShowLocalTips) {
			int times = mPreferences.getInt(SP_KEY_UPLOAD_TIMES, 0) + 1;
			mPreferences.edit().putInt(SP_KEY_UPLOAD_TIMES, times).commit();
			if (times >= SHOW_OTHER_GUIDE_TIMES) {
				mIsShowLocalTips = false;
			}
		}
	}


}
