/*
 * Video controller overlay that fades its controls out 2500 ms after being shown while playing,
 * and brings them back on key presses. show and hide record the hidden flag and notify the
 * listener only when that flag actually changes; show also rearms the auto-hide timer. The timer
 * runs HideControlsTask, which starts fadeAnimation on each visible control, and the end of that
 * animation calls hide. Touches near the centre toggle play and pause, touches elsewhere hide
 * visible controls, and seeking holds the timer off until the seek ends.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MovieControllerOverlay extends CommonControllerOverlay implements
		Animation.AnimationListener {

	private static final int TIMEOUT = 2500;
	private final Handler handler = new Handler();
	private final Runnable hideRunnable = new HideControlsTask(this);

	private final Animation fadeAnimation;
	private boolean controlsHidden;

	public MovieControllerOverlay(Context context) {
		super(context);
		fadeAnimation = AnimationUtils.loadAnimation(context, 2130968591);
		fadeAnimation.setAnimationListener(this);
		show();
	}

	@Override
	protected void createTimeBar(Context context) {
		mTimeBar = new TimeSeekBar(context, this);
	}

	@Override
	public void hide() {
		boolean wasVisible = !controlsHidden;
		controlsHidden = true;
		super.hide();
		// Because the listener fires only on a real flip, repeated hide calls, such as one per
		// finished fade, notify it once.
		if (mListener != null && wasVisible != !controlsHidden) {
			mListener.onHidden();
		}
	}

	@Override
	public void show() {
		boolean wasVisible = !controlsHidden;
		controlsHidden = false;
		super.show();
		if (mListener != null && wasVisible != !controlsHidden) {
			mListener.onShown();
		}
		scheduleAutoHide();
	}

	private void scheduleAutoHide() {
		cancelAutoHide();
		// The timer is armed only in PLAYING, so paused or ended controls stay up until something
		// else hides them.
		if (mState == State.PLAYING) {
			handler.postDelayed(hideRunnable, TIMEOUT);
		}
	}

	final void hideControls() {
		// All three views share one Animation and every end calls hide, which notifies the
		// listener only the first time.
		animateIfVisible(mBackground);
		animateIfVisible(mTimeBar);
		animateIfVisible(mPlayPauseReplayView);
	}

	private void animateIfVisible(View view) {
		if (view.getVisibility() == View.VISIBLE) {
			view.startAnimation(fadeAnimation);
		}
	}

	private void cancelAutoHide() {
		handler.removeCallbacks(hideRunnable);
		// Besides removing the queued timer task, this detaches any fade already started on the
		// three controls.
		mBackground.setAnimation(null);
		mTimeBar.setAnimation(null);
		mPlayPauseReplayView.setAnimation(null);
	}

	@Override
	public void onAnimationStart(Animation anim) {
	}

	@Override
	public void onAnimationRepeat(Animation anim) {
	}

	@Override
	public void onAnimationEnd(Animation anim) {
		hide();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key while hidden brings the controls back and rearms the timer before the base class
		// handles the key.
		if (controlsHidden) {
			show();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (super.onTouchEvent(event)) {
			return true;
		}

		float x = event.getX();
		float y = event.getY();
		int width = getWidth();
		int height = getHeight();

		// The centre test is strict and uses integer halves. With a size of 1080x1920 the centre
		// is (540, 960), so a touch at (580, 1000), which is 40 off on both axes, counts.
		if (Math.abs(width / 2 - x) < 50 && Math.abs(height / 2 - y) < 50) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A press stops the timer and toggles only in PLAYING or PAUSED. The release
				// rearms the timer, which arms only if the state is now PLAYING.
				cancelAutoHide();
				if (mState == State.PLAYING || mState == State.PAUSED) {
					mListener.onPlayPause();
				}
				break;
			case MotionEvent.ACTION_UP:
				scheduleAutoHide();
				break;
			}
			return true;
		} else {
			// An off-centre touch hides visible controls and consumes the event. When the controls
			// are already hidden it returns false, so the event is not consumed here.
			if (!controlsHidden) {
				hide();
				return true;
			}
			return false;
		}
	}

	@Override
	protected void updateControls() {
		// The controls are left as they are while hidden
		if (!controlsHidden) {
			super.updateControls();
		}
	}

	@Override
	public void onSeekStart() {
		// The timer is held off throughout a drag so that the controls do not fade mid-seek;
		// onSeekEnd rearms it.
		cancelAutoHide();
		super.onSeekStart();
	}

	@Override
	public void onSeek(int time) {
		cancelAutoHide();
		super.onSeek(time);
	}

	@Override
	public void onSeekEnd(int time, int start, int end) {
		scheduleAutoHide();
		super.onSeekEnd(time, start, end);
	}

}
