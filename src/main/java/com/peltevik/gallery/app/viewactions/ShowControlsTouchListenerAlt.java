/*
 * Touch handler that shows the owner's controller when it is not shown, and always returns true,
 * so every touch on the view is consumed here.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.MotionEvent;
import android.view.View;

class ShowControlsTouchListenerAlt implements View.OnTouchListener {

	final MovieViewBase owner;

	ShowControlsTouchListenerAlt(final MovieViewBase owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (!this.owner.controller.isShown()) {
			this.owner.controller.show();
		}
		return true;
	}
}
