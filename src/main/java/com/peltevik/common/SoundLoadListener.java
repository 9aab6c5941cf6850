/*
 * When SoundPool reports a finished load, takes the resource id recorded for that sample out of
 * the owner's pending map, records the sample for reuse and plays it once. Samples that are not
 * pending are ignored.
 */
package com.peltevik.common;

import android.media.SoundPool;

class SoundLoadListener implements android.media.SoundPool.OnLoadCompleteListener {

	public void onLoadComplete(SoundPool soundpool, int i, int j) {
		Integer soundResId;
		synchronized (owner.pendingLoads) {
			soundResId = owner.pendingLoads.remove(Integer.valueOf(i));
		}
		if (soundResId == null)
			return;
		owner.soundIds.put(soundResId, Integer.valueOf(i));
		owner.soundPool.play(i, 1.0F, 1.0F, 0, 0, 1.0F);
	}

	final SoundPlayer owner;

	SoundLoadListener(SoundPlayer soundplayer) {
		owner = soundplayer;
	}
}
