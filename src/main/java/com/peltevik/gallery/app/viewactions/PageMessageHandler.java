/*
 * Routes the page's numbered handler messages to MovieViewController actions. Other classes post
 * these codes rather than calling directly, so the work can be delayed, coalesced with
 * removeMessages, or cancelled; for example, PhotoPageStateListener posts 21 and 23. Codes 14 and
 * 17 are deadline timers that re-post themselves for the remaining time, and 22 and 23 form a
 * show-then-auto-hide pair for the hint view. Any other code throws AssertionError.
 */
package com.peltevik.gallery.app.viewactions;

import android.net.Uri;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.peltevik.camera.CameraPreferences;
import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

/**
 * 处理信息
 */
class PageMessageHandler extends SafeHandler {
	final MovieViewController page;

	PageMessageHandler(MovieViewController page, ActivityBase activityBase) {
		super(activityBase);
		this.page = page;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Code 1 does nothing here; PhotoViewScrollListener removes pending 1 messages on
			// touch down.
			case 1:
				break;
			case 4: {
				// arg1 of 1 shows the control panel and any other value hides it; controlPanel is
				// assumed non-null.
				if (msg.arg1 == 1) {
					page.controlPanel.setVisible(true);
				} else {
					page.controlPanel.setVisible(false);
				}
				break;
			}
			case 5: {
				page.updateOverlay();
				break;
			}
			case 6: {
				page.pageContext.getMediaCache().resetRefreshTime();
				break;
			}
			case 7:
				page.showBars();
				break;
			// Leaves interactive mode. i stays 1 unless the view is scrolling inside the resume
			// window with more than one item; in that case the view just moves to page 1.
			case 9: {
				page.photoView.interactive = false;
				page.updatePending = false;
				int i;
				if (!page.photoView.isScrolling()) {
					i = 1;
				} else if ((SystemClock.uptimeMillis() < page.resumeDelayUntil) && (page.mediaSet.getCount() > 1)) {
					page.photoView.goToPage(1);
					i = 0;
				} else {
					if (page.controlPanel != null) {
						page.photoView.setScrollEnabled(false);
					}
					i = 1;
				}
				// Without a control panel the view moves to page 1; with one, the overlay and item
				// 0 are refreshed and the panel is started.
				if (i != 0) {
					if (page.controlPanel == null) {
						page.photoView.goToPage(1);
						break;
					}
					page.updateOverlay();
					page.showItem(page.mediaSet.get(0));
					page.controlPanel.start();
				}
				break;
			}
			// Returns to interactive mode. Scrolling is re-enabled only when idle and the current
			// item has the 0x8000 operation bit, and any control panel is resumed.
			case 10: {
				page.photoView.interactive = true;
				if ((!page.photoView.isScrolling()) && (page.currentItem != null) && ((page.currentItem.getSupportedOperations() & 0x8000) != 0)) {
					page.photoView.setScrollEnabled(true);
				}
				if (page.controlPanel != null) {
					page.controlPanel.resume();
				}
				break;
			}
			// currentItem is cleared first, so showItem receives the same item as a change from
			// null.
			case 11: {
				MediaItem mediaItem = page.currentItem;
				page.currentItem = null;
				page.showItem(mediaItem);
				break;
			}
			case 12:
				page.hideBars();
				break;
			case 13:
				page.restoreBars();
				break;
			// Deadline timer: with barDeadline 800 ms away it re-posts 14 after 800 ms; once
			// reached, the bars hide and barScheduled is cleared. Moving barDeadline later extends
			// the timer without a new message.
			case 14: {
				long l1 = page.barDeadline - SystemClock.uptimeMillis();
				if (l1 <= 0L) {
					page.barScheduled = false;
					page.hideBars();
					break;
				}
				page.mHandler.sendEmptyMessageDelayed(14, l1);
				break;
			}
			// Acts only when the message still refers to the current item; a nonzero arg1 also
			// deletes the file by content URI before the item is removed.
			case 15:
				if (page.currentItem == msg.obj) {
					boolean bool = msg.arg1 != 0;
					Uri uri = page.currentItem.getContentUri();
					if (bool) {
						MovieViewController.deleteFile(uri);
					}
					MovieViewController.deleteItem(page.currentItem);
				}
				break;
			// Ignored if the current item changed after posting; arg1 becomes the boolean state.
			case 16:
				if (page.currentItem == msg.obj) {
					boolean bool = msg.arg1 != 0;
					page.onItemStateChanged(bool);
				}
				break;
			// Same deadline loop as 14, ending in a selection text refresh.
			case 17: {
				long l1 = page.hintDeadline - SystemClock.uptimeMillis();
				if (l1 <= 0L) {
					page.hintScheduled = false;
					page.updateSelectionText();
					break;
				}
				page.mHandler.sendEmptyMessageDelayed(17, l1);
				break;
			}
			case 18:
				// arg1 of 1 shows the bars; anything else hides the overlay.
				if (msg.arg1 == 1) {
					page.showBars();
					break;
				}
				page.hideOverlay();
				break;
			case 19: {
				page.updateTitle();
				break;
			}
			case 20:
				page.onBackPressed();
				break;
			case 21: {
				// Initialises CameraPreferences with the application context only when no instance
				// exists yet.
				CameraPreferences cameraPreferences = CameraPreferences.getInstance();
				if (cameraPreferences == null) {
					CameraPreferences.init(page.pageContext.activity.getApplicationContext());
				}

				break;
			}
			case 22: {
				// Shows the hint with a flip-in and schedules 23 after 3000 ms; a pending 23 is
				// removed first, so the hint gets the full time.
				if (page.hintEnabled && page.hintView != null) {
					page.mHandler.removeMessages(23);
					page.hintView.setVisibility(View.VISIBLE);
					page.hintView.startAnimation(AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.flip_in));
					page.mHandler.sendEmptyMessageDelayed(23, 3000L);
					break;
				}
				break;
			}
			case 23: {
				// Hides the hint with flip-out only when it is visible; queued 23s are removed so
				// the hide does not run twice.
				page.mHandler.removeMessages(23);
				if ((page.hintView == null) || (page.hintView.getVisibility() != View.VISIBLE)) {
					break;
				}
				page.hintView.setVisibility(View.GONE);
				page.hintView.startAnimation(AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.flip_out));
				break;
			}
			default:
				throw new AssertionError(msg.what);
		}
	}
}
