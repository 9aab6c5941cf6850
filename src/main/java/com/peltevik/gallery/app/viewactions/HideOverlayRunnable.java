/*
 * Deferred back step: a visible popup is hidden with its hide animation; with no visible popup the
 * page is finished instead.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class HideOverlayRunnable implements Runnable {
	final MovieViewController page;

	HideOverlayRunnable(MovieViewController page) {
		this.page = page;
	}

	public void run() {
		if ((page.popupView != null) && (page.popupView.getVisibility() == View.VISIBLE)) {
			page.popupView.setVisibility(View.GONE);
			page.popupView.startAnimation(page.popupHideAnim);
		} else {
			page.finishPage();
		}
	}
}
