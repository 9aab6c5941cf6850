/*
 * Reacts to state changes and paging for MovieViewController, mutating many of its fields
 * directly. onStateChange records the new state and closes the popup, share panel and filter menu
 * on a real transition. When reverseOrder is set it also adjusts scrolling and zoom. It then
 * refreshes the shown item and overlay unless an update is pending, and schedules messages 21 and
 * 23. onAdvance shows the next item; when the set is empty and hints are enabled it hides the hint
 * and finishes the page state. onScreenReady triggers the hint through message 22.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.SystemClock;
import android.view.View;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.album.Path2;

class PhotoPageStateListener implements com.peltevik.gallery.app.PageStateListener {
   	
	final MovieViewController page;

	PhotoPageStateListener(MovieViewController page) {
		this.page = page;
	}

	public void onStateChange(int newState, Path2 localMediaPath) {
		int prevState = page.state;
		page.state = newState;
		// Transient UI closes only on an actual transition; re-reporting the same state leaves it
		// open.
		if (prevState != newState) {
			if (page.popupView != null && page.popupView.getVisibility() == View.VISIBLE) {
				page.popupView.setVisibility(View.GONE);
				page.popupView.startAnimation(page.popupHideAnim);
			}
			if ((page.sharePanel != null) && (page.sharePanel.isVisible())) {
				page.sharePanel.hide();
			}
			if (page.filterMenu != null && page.filterMenu.isVisible()) {
				page.filterMenu.hide();
				// The film-mode button's selected state follows the filter menu, so it is cleared
				// along with it.
				if (page.bottomBar != null) {
					page.bottomBar.findViewById(R.id.camera_set_film_mode).setSelected(false);
				}
			}
		}
		// Transitions: 0 to any positive state enables scroll and panning when idle. 2 to 1 opens
		// a 300 ms resume window that message 9 checks, and resets zoom. Any positive state to 0
		// sets updatePending, which suppresses the refresh below.
		if (page.reverseOrder) {
			if (page.state > 0) {
				page.updatePending = false;
			}
			if ((prevState == 0) && (page.state > 0) && (!page.photoView.isScrolling())) {
				page.photoView.setScrollEnabled(true);
				page.photoView.setPanning(true);
			} else if ((prevState == 2) && (page.state == 1)) {
				page.resumeDelayUntil = (SystemClock.uptimeMillis() + 300L);
				page.photoView.resetZoom();
			} else if ((prevState >= 1) && (page.state == 0)) {
				page.photoView.setPanning(true);
				page.updatePending = true;
			}
		}
		// Skipped while updatePending; item 0 of the set is shown only when a path was reported,
		// but the overlay is always updated.
		if (page.updatePending != true) {
			if (localMediaPath != null) {
				MediaItem mediaItem = page.mediaSet.get(0);
				if (mediaItem != null) {
					page.showItem(mediaItem);
				}
			}
			page.updateOverlay();
		}
		page.stateChanging = false;
		try {
			// With a control panel, entering state 1 re-posts 21 after 100 ms; removing first
			// merges rapid transitions into one message.
			if ((page.controlPanel != null) && (page.state == 1)) {
				page.mHandler.removeMessages(21);
				page.mHandler.sendEmptyMessageDelayed(21, 100L);
			}
			// While the show-button step is pending, state changes do not queue the hint hide
			// (23).
			if (!page.showButtonPending) {
				if (prevState != page.state) {
					page.mHandler.removeMessages(23);
					page.mHandler.sendEmptyMessageDelayed(23, 100L);
				}
			}
		} catch (Exception localException) {
		}
		page.updateControls();
	}

	public void onAdvance(boolean paramBoolean) {
		if (!page.mediaSet.isEmpty()) {
			MediaItem localMediaItem;
			// A pending swap resets the current index (1 in reverse order, 0 otherwise), updates
			// the selection text and posts the item display rather than showing it immediately.
			if (page.pendingSwap) {
				page.pendingSwap = false;
				if (page.reverseOrder) {
					page.mediaSet.setCurrentIndex(1);
					localMediaItem = page.mediaSet.get(0);
				} else {
					page.mediaSet.setCurrentIndex(0);
					localMediaItem = page.mediaSet.get(0);
				}
				page.updateSelectionText();
				page.mHandler.post(new SetItemRunnable(this, localMediaItem));
			} else {
				localMediaItem = page.mediaSet.get(0);
				if (localMediaItem != null) {
					page.showItem(localMediaItem);
				}
			}
		} else if (page.hintEnabled) {
			page.mHandler.removeMessages(22);
			if ((page.hintView != null) && (page.hintView.getVisibility() == View.VISIBLE)) {
				page.hintView.setVisibility(View.GONE);
			}
			page.pageContext.getStateManager().finishState(page);
		}
	}

	public void onScreenReady() {
		// Clearing showButtonPending means later ready events do nothing; removing first leaves a
		// single 22 queued.
		if ((page.hintEnabled) && (page.showButtonPending)) {
			page.showButtonPending = false;
			page.mHandler.removeMessages(22);
			page.mHandler.sendEmptyMessage(22);
		}
	}

	public void onDataLoaded() {
	}
}
