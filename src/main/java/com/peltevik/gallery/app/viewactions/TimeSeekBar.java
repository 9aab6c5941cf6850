/*
 * Custom view that draws a horizontal time track with a progress fill, an optional draggable thumb
 * and optional current and total labels. setTime stores times in milliseconds, and update turns
 * them into the progress rect and thumb position. trackRect is set in onLayout, so until layout
 * the fill stays empty. During a drag, onTouchEvent moves the thumb, recomputes the time from its
 * position and reports the start, each move and the end to the TimeSeekListener. While dragging is
 * set, update leaves thumbX alone so setTime calls do not pull the thumb back.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.peltevik.camera.tool.ObjectHelper;

public class TimeSeekBar extends View {

	protected final Rect trackRect;
	protected final Paint trackPaint;
	/**
	 * Copy of trackRect cut at the current time's position.
	 */
	protected final Rect progressRect;
	protected final Paint progressPaint;
	protected final Paint textPaint;
	/**
	 * Size of the sample label "0:00:00", used as a fixed width for both labels and for the layout
	 * padding.
	 */
	protected final Rect textBounds;
	protected final Bitmap thumbBitmap;
	protected final TimeSeekListener listener;

	/**
	 * Both default to true; with both false, onLayout makes the whole view a plain progress bar.
	 */
	protected boolean showTimeLabels;
	/**
	 * 10 dp; isThumbHit also uses it as extra touch slop around the thumb.
	 */
	protected int topMargin;
	protected int labelSpacing;
	protected boolean seekable;

	/**
	 * True from ACTION_DOWN until UP or CANCEL.
	 */
	protected boolean dragging;
	/**
	 * Distance from the thumb's left edge to the finger, so a grabbed thumb does not jump.
	 */
	protected int dragOffset;
	protected int thumbX;
	protected int thumbY;

	/**
	 * Both in milliseconds.
	 */
	protected int totalTime;
	protected int currentTime;

	public TimeSeekBar(Context context, TimeSeekListener listener) {
		super(context);

		this.listener = (TimeSeekListener) ObjectHelper.requireNonNull(listener);
		this.showTimeLabels = true;
		this.seekable = true;

		trackRect = new Rect();

		progressRect = new Rect();

		trackPaint = new Paint();
		trackPaint.setColor(0xFF808080);

		progressPaint = new Paint();
		progressPaint.setColor(0xFFFFFFFF);

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Multiplies by density rather than scaledDensity, so the user's font scale is not
		// applied.
		float textSize = 14 * metrics.density;
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFFCECECE);
		textPaint.setTextSize(textSize);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textBounds = new Rect();
		// Measuring a fixed seven-character sample keeps the label width steady as the time
		// changes.
		textPaint.getTextBounds("0:00:00", 0, 7, textBounds);

		// thumb drawable
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				2130838435);

		topMargin = (int) (10 * metrics.density);
		labelSpacing = (int) (30 * metrics.density);
	}

	private void update() {
		progressRect.set(trackRect);
		if (totalTime > 0) {
			// Example: width 400, current 30000 and total 120000 give right = left + 100. The long
			// cast keeps width times current from overflowing int.
			progressRect.right = progressRect.left
					+ (int) ((long) trackRect.width() * currentTime / totalTime);
		} else {
			// With no total, the fill is empty instead of dividing by zero.
			progressRect.right = trackRect.left;
		}
		if (false == dragging) {
			// Centers the thumb bitmap on the end of the fill.
			thumbX = progressRect.right - thumbBitmap.getWidth() / 2;
		}
		invalidate();
	}

	public int getMeasuredHeightWithMargin() {

			return textBounds.height() + labelSpacing + topMargin;
	
	}

	
	public int getLabelRowHeight()
	{
		return textBounds.height() + labelSpacing ;
	}
	
	/**
	 * Sets the current and total time; the trim values are ignored.
	 * 
	 * @param current
	 *            current time in milliseconds
	 * @param total
	 *            total time in milliseconds
	 */
	public void setTime(int current, int total, int trimStart, int trimEnd) {
		// Unchanged values skip recomputing the progress and redrawing.
		if (this.currentTime == current && this.totalTime == total)
			return;
		this.currentTime = current;
		this.totalTime = total;
		update();
	}

	private boolean isThumbHit(float x, float y) {
		int right = thumbX + thumbBitmap.getWidth();
		int bottom = thumbY + thumbBitmap.getHeight();
		// The hit area is the bitmap grown by topMargin on every side.
		return (thumbX - topMargin) < x && x < (right + topMargin)
				&& (thumbY - topMargin) < y && y < (bottom + topMargin);
	}

	private void clampThumb() {
		int half = thumbBitmap.getWidth() / 2;
		// Keeps the thumb's center between the track ends.
		thumbX = Math.min(trackRect.right - half,
				Math.max(trackRect.left - half, thumbX));
	}

	private int calcTimeFromThumb() {
		// Maps the thumb center back to a time: a center at left + 200 on a 400 px track with
		// total 120000 gives 60000.
		return (int) ((long) (thumbX + thumbBitmap.getWidth() / 2 - trackRect.left)
				* totalTime / trackRect.width());
	}

	/**
	 * This method lays out the position of thumb and the track of the seekbar
	 * in its parent container.
	 * 
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		int width = right - left;
		int height = bottom - top;

		if (showTimeLabels || seekable) {
			// Layout the thumb within the parent region
			int padding = thumbBitmap.getWidth() / 3;
			if (showTimeLabels)
				padding += textBounds.width();
			// Centering within height plus topMargin moves the track down by half the margin:
			// height 100 and margin 30 give centerY 65. The track is 4 px tall.
			int centerY = (height + topMargin) / 2;
			thumbY = centerY - thumbBitmap.getHeight() / 2 + 1;
			trackRect.set(getPaddingLeft() + padding, centerY, width
					- getPaddingRight() - padding, centerY + 4);
		} else {
			// No thumb no labels, the region is just a progress bar.
			trackRect.set(0, 0, width, height);
		}
		update();
	}

	/**
	 * Draw the track, thumb and labels for the seekbar.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawRect(trackRect, trackPaint);
		canvas.drawRect(progressRect, progressPaint);
		if (seekable)
			canvas.drawBitmap(thumbBitmap, thumbX, thumbY, null);
		// Each label is centered in a label-wide column at its side, and both share one baseline.
		if (showTimeLabels) {
			// Left: current time
			canvas.drawText(formatTime(currentTime), textBounds.width() / 2
					+ getPaddingLeft(), textBounds.height() + labelSpacing / 2
					+ topMargin + 1, textPaint);
			// Right: total time
			canvas.drawText(formatTime(totalTime),
					getWidth() - getPaddingRight() - textBounds.width() / 2,
					textBounds.height() + labelSpacing / 2 + topMargin + 1,
					textPaint);
		}
	}

	/**
	 * Handle the Touch Event on TIME SEEKER for rewinding video.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false lets the touch go to other views.
		if (false == seekable)
			return false;
		boolean processed = false;
		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isThumbHit(x, y)) {
				// Grabbing the thumb keeps the finger's offset inside it; a press elsewhere
				// centers the thumb under the finger.
				dragOffset = x - thumbX;
			} else {
				dragOffset = thumbBitmap.getWidth() / 2;
			}
			dragging = true;
			listener.onSeekStart();
			// fall through: a press also moves the thumb
		case MotionEvent.ACTION_MOVE:
			thumbX = x - dragOffset;
			clampThumb();
			// currentTime follows the finger, so the left label updates during the drag.
			currentTime = calcTimeFromThumb();
			listener.onSeek(currentTime);
			invalidate();
			processed = true;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The end time comes from the final thumb position, and both trim values are always 0.
			int time = calcTimeFromThumb();
			listener.onSeekEnd(time, 0, 0);
			processed = true;
			dragging = false;

			break;
		}
		return processed;
	}

	protected String formatTime(long millis) {
		// Example: 3725000 ms is 3725 s, which gives "1:02:05"; a time under an hour uses the
		// "mm:ss" form, such as "05:07".
		int seconds = (int) millis / 1000;
		int minutes = (seconds / 60) % 60;
		int hours = seconds / 3600;
		seconds = seconds % 60;
		return hours > 0 ? String.format("%d:%02d:%02d", hours, minutes,
				seconds).toString() : String.format("%02d:%02d", minutes,
				seconds).toString();
	}

}
