/*
 * Plays short sound resources through a SoundPool with three streams, only while the camera sound
 * setting is true. The first request for a resource starts loading it and records it as pending.
 * SoundLoadListener then moves it into soundIds and plays it, and later requests play the cached
 * sample directly.
 */
package com.peltevik.common;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.peltevik.camera.CameraSettings;

import java.util.HashMap;

public class SoundPlayer {

	public static SoundPlayer getInstance(Context context) {
		if (instance == null) {
			// The application context is kept, so the shared instance does not hold on to the
			// caller's activity.
			instance = new SoundPlayer(context.getApplicationContext());
		}
		return instance;
	}

	private Context mContext;
	SoundPool soundPool;
	HashMap soundIds;
	// Resource id of each sample that is still loading, keyed by sample id.
	final HashMap<Integer, Integer> pendingLoads = new HashMap<Integer, Integer>();
	private static SoundPlayer instance = null;

	private SoundPlayer(Context context) {
		mContext = context;
		soundIds = new HashMap();
		soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
		soundPool.setOnLoadCompleteListener(new SoundLoadListener(this));
	}

	public void playClickSound() {

		playSound(2131099668);
	}

	public void playSound(int resId) {
		if ((Boolean) CameraSettings.getInstance().getValue(CameraSettings.soundSettingKey)) {
			Integer soundId = (Integer) soundIds.get(resId);
			if (soundId == null) {
				// The sound is cached and played once loading completes.
				try {
					// load and put share the lock the listener takes, so a load that completes at
					// once still finds its pending entry.
					synchronized (pendingLoads) {
						soundId = Integer.valueOf(soundPool.load(mContext, resId, 1));
						pendingLoads.put(soundId, Integer.valueOf(resId));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else
				soundPool.play(soundId.intValue(), 1.0F, 1.0F, 0, 0, 1.0F);
		}
	}
}
