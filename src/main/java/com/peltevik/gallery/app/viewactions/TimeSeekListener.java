package com.peltevik.gallery.app.viewactions;

/**
 * TimeSeekBar calls onSeekStart on touch down and onSeek on down and every move. It calls
 * onSeekEnd on up or cancel.
 */
public interface TimeSeekListener  {
	void onSeekStart();
	void onSeek(int where);
	/**
	 * Callback when video seeking ends
	 * 
	 * @param time
	 *            in milliseconds
	 */
	void onSeekEnd(int time, int trimStartTime, int trimEndTime);
}
