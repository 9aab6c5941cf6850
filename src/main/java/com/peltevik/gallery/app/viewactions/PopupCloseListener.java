/*
 * Close button of the popup: hides the popup view at once, then lets the page run its hidePopup
 * step.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

/**
 * popview关闭监听
 */
	class PopupCloseListener implements View.OnClickListener {
	
	final PopupPositionRunnable parent;

	PopupCloseListener(PopupPositionRunnable targetView) {
		this.parent = targetView;
	}

	public void onClick(View targetView) {
		parent.page.popupView.setVisibility(View.GONE);
		parent.page.hidePopup();
	}
}
