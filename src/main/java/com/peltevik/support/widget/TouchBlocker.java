package com.peltevik.support.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch on the view it is set on by returning true, so the header swallows taps.
 */
class TouchBlocker implements View.OnTouchListener {
	final FamilyalbumActionBar actionBar;

	TouchBlocker(FamilyalbumActionBar actionBar) {
		this.actionBar = actionBar;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
