/*
 * An animated two-layer spinner in which a background and a foreground image rotate in opposite
 * directions about the same center. Each angle advances by the time elapsed between draws. The
 * drawable is its own frame task: each run invalidates it and reschedules at once, so the host
 * redraws it continuously until stop or hiding unschedules it.
 */
package com.peltevik.camera.PhotoEditor.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.peltevik.camera.R;

public class SpinnerDrawable extends Drawable implements Animatable,
		android.graphics.drawable.Drawable.Callback, Runnable {
	private static float backgroundSpeed;
	private float backgroundAngle;
	private Drawable background;
	private boolean drawBackground;
	/**
	 * Degrees per millisecond: with 100 ms between frames the foreground turns about 30.9 degrees,
	 * and the background turns about 20.6 degrees the other way.
	 */
	private static float foregroundSpeed = 0.30857143F;
	private float foregroundAngle;
	private Drawable foreground;
	private long lastFrameTime;
	private boolean running;

	static {
		backgroundSpeed = -0.20571429F;
	}

	public SpinnerDrawable(Context context) {
		backgroundAngle = 0.0F;
		foregroundAngle = 0.0F;
		// -1 marks that no frame has been drawn yet, so the first draw advances neither angle.
		lastFrameTime = -1L;
		drawBackground = true;
		foreground = context.getResources().getDrawable(
				R.drawable.spinner_foreground);
		background = context.getResources().getDrawable(
				R.drawable.spinner_background);
		// Invalidations and scheduling requests from the background are routed through this
		// drawable's own callback.
		background.setCallback(this);
	}

	@Override
	public void draw(Canvas canvas) {
		int save = canvas.save();
		long now = SystemClock.uptimeMillis();
		if (lastFrameTime == -1L) {
			lastFrameTime = now;
		}
		// advance both layers by the time elapsed since the last frame
		foregroundAngle += (now - lastFrameTime) * foregroundSpeed;
		backgroundAngle += (now - lastFrameTime) * backgroundSpeed;
		lastFrameTime = now;
		// Each angle only moves one way, so each is wrapped only on the side it can overflow.
		if (foregroundAngle > 360.0F) {
			foregroundAngle -= 360.0F;
		}
		if (backgroundAngle < 0.0F) {
			backgroundAngle += 360.0F;
		}
		Rect bounds = background.getBounds();
		if (drawBackground) {
			canvas.rotate(backgroundAngle, bounds.centerX(), bounds.centerY());
			background.draw(canvas);
		}
		// rotation is cumulative, so only the difference is applied here
		canvas.rotate(foregroundAngle - backgroundAngle, bounds.centerX(),
				bounds.centerY());
		// Copied from the background on every frame so both layers share the square set in
		// onBoundsChange.
		foreground.setBounds(bounds);
		foreground.draw(canvas);
		canvas.restoreToCount(save);
	}
	@Override
	public int getOpacity() {
		return background.getOpacity();
	}
	@Override
	public void invalidateDrawable(Drawable drawable) {
		// Passes this drawable rather than the child, so the host invalidates the whole spinner.
		android.graphics.drawable.Drawable.Callback callback = getCallback();
		if (callback != null) {
			callback.invalidateDrawable(this);
		}
	}
	@Override
	public boolean getPadding(Rect rect) {
		return background.getPadding(rect);
	}
	@Override
	public boolean isStateful() {
		return background.isStateful();
	}
	@Override
	protected void onBoundsChange(Rect rect) {
		int i = rect.width();
		// Both layers get a square of the shorter side anchored at the top-left corner; a 200 by
		// 100 rect yields a 100 by 100 square at left, top.
		if (rect.width() > rect.height()) {
			i = rect.height();
		}
		background.setBounds(rect.left, rect.top, rect.left + i, rect.top + i);
		foreground.setBounds(rect.left, rect.top, rect.left + i, rect.top + i);
	}
	@Override
	public int getIntrinsicWidth() {
		return background.getIntrinsicWidth();
	}
	@Override
	public int getIntrinsicHeight() {
		return background.getIntrinsicHeight();
	}
	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable, long l) {
		android.graphics.drawable.Drawable.Callback callback = getCallback();
		if (callback != null) {
			callback.scheduleDrawable(this, runnable, l);
		}
	}
	@Override
	public void setAlpha(int i) {
		background.setAlpha(i);
		foreground.setAlpha(i);
	}
	@Override
	public void setColorFilter(ColorFilter colorfilter) {
		background.setColorFilter(colorfilter);
		foreground.setColorFilter(colorfilter);
	}
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		background.setVisible(visible, restart);
		boolean changed = super.setVisible(visible, restart);
		// Animation restarts only on a change to visible or an explicit restart; hiding removes
		// the pending frame.
		if (visible) {
			if (changed || restart)
				scheduleNextFrame();
		} else {
			unscheduleSelf(this);
		}
		return changed;
	}
	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) {
		android.graphics.drawable.Drawable.Callback callback = getCallback();
		if (callback != null) {
			callback.unscheduleDrawable(this, runnable);
		}
	}
	public boolean isRunning() {
		return running;
	}
	private void scheduleNextFrame() {
		unscheduleSelf(this);
		// Earlier posts are removed first and the next frame is due at once, so frames follow each
		// other as fast as the host delivers them.
		scheduleSelf(this, SystemClock.uptimeMillis());
	}
	public void run() {
		invalidateSelf();
		scheduleNextFrame();
	}
	public void start() {
		if (!running) {
			running = true;
			scheduleNextFrame();
		}
	}

	public void stop() {
		running = false;
		unscheduleSelf(this);
	}

}
