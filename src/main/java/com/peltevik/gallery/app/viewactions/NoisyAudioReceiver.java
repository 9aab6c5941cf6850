/*
 * Pauses playback through the owner's pauseVideo when Android broadcasts
 * ACTION_AUDIO_BECOMING_NOISY, as happens when headphones are unplugged. register and unregister
 * must be paired on owner.mContext, because Android throws when unregistering a receiver that is
 * not registered.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

class NoisyAudioReceiver extends BroadcastReceiver {

	final MovieViewBase owner;

	NoisyAudioReceiver(final MovieViewBase owner) {
		this.owner = owner;
	}

	public void register() {
		this.owner.mContext.registerReceiver(this, new IntentFilter(
				AudioManager.ACTION_AUDIO_BECOMING_NOISY));
	}

	public void unregister() {
		this.owner.mContext.unregisterReceiver(this);
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		// A video that is not playing is left alone, so the broadcast never starts or toggles
		// playback.
		if (this.owner.videoView.isPlaying()) {
			this.owner.pauseVideo();
		}
	}
}
