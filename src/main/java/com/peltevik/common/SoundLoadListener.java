package com.peltevik.common;

import android.media.SoundPool;

class SoundLoadListener implements android.media.SoundPool.OnLoadCompleteListener {

	public void onLoadComplete(SoundPool soundpool, int i, int j) {
		// Caches the sample id under the resource id so later plays skip loading, then plays this
		// first request.
		owner.soundIds.put(Integer.valueOf(soundResId), Integer.valueOf(i));
		owner.soundPool.play(i, 1.0F, 1.0F, 0, 0, 1.0F);
	}

	final SoundPlayer owner;
	final int soundResId;

	SoundLoadListener(SoundPlayer soundplayer, int i) {
		owner = soundplayer;
		soundResId = i;
	}
}
