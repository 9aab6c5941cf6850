/*
 * Shows the item action popup at a touch point. The layout is inflated once into the parent of the
 * movie or photo root and cached in page.popupView. Each run rewires the close and delete
 * handlers, hides rename and decides whether delete is offered. The box is 150 dp wide, centred on
 * x and placed 150 dp above y, then clamped inside the parent and at least 50 dp from the top.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.peltevik.gallery.R;
import com.peltevik.gallery.album.MediaItem;
import com.peltevik.gallery.util.DensityUtils;

/**
 * popview的显示位置
 */
class PopupPositionRunnable implements Runnable {
  	final float x;
  	final float y;
  	/**
  	 * When true, showing the popup also vibrates for 100 ms.
  	 */
  	final boolean vibrate;
  	final MovieViewController page;

  	PopupPositionRunnable(MovieViewController page, float x, float y, boolean vibrate) {
		this.page = page;
		this.x = x;
		this.y = y;
		this.vibrate = vibrate;
	}

  	public void run() {
  		MediaItem localMediaItem = page.mediaSet.get(0);
  		// Nothing is shown when there is no item at index 0 or when the item has the 0x4000
  		// operation bit.
  		if (localMediaItem == null || (localMediaItem.getSupportedOperations() & 0x4000) != 0) {
  			return;
  		}
  		// The root id depends on whether a control panel exists; the popup goes into that root's
  		// parent.
  		ViewGroup parentView = (ViewGroup) page.pageContext.findViewById(page.controlPanel != null ? R.id.movie_view_root : R.id.photo_view_root).getParent();
  		View popupView = parentView.findViewById(R.id.popup_root);
  		// Inflated only on the first run; later runs reuse the existing view.
  		if (popupView == null) {
  			RelativeLayout.inflate(page.pageContext.getAndroidContext(), R.layout.show_popup_view, parentView);
  	  		popupView = parentView.findViewById(R.id.popup_root);
  	  		page.popupView = popupView;
  		}
  		if (page.popupShowAnim == null || page.popupHideAnim == null) {
  			page.popupShowAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.popup_show);
  			page.popupHideAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.popup_hide);
  		}
  		View closeView = popupView.findViewById(R.id.popup_close_view);
  		closeView.setOnClickListener(new PopupCloseListener(this));
  		popupView.findViewById(R.id.popup_delete_view).setOnClickListener(page.popupActionListener);
  		View extraView = popupView.findViewById(R.id.popup_rename_view);
  		int l = DensityUtils.dpToPixel(150);
  		extraView.setVisibility(View.GONE);
  		// Kept hidden while being repositioned, and made visible once its margins are set.
  		popupView.setVisibility(View.GONE);
  		page.popupView = popupView;
  		if ((page.currentItem != null) && (page.popupView != null)) {
  			MediaItem mediaItem = (MediaItem) page.pageContext.getDataManager().getMediaObject(page.currentItem.getPath());
  			// Media type 4 hides the delete action; other types, or a lookup returning null, show
  			// it.
  			if ((mediaItem != null) && (mediaItem.getMediaType() == 4)) {
  				page.popupView.findViewById(R.id.popup_delete_view).setVisibility(View.GONE);
  			} else {
  				page.popupView.findViewById(R.id.popup_delete_view).setVisibility(View.VISIBLE);
  			}
  		}
  		// Example: if 150 dp is 450 px, x = 1000 in a 1080 px parent gives left 775; since 775 +
  		// 450 > 1080 it is clamped to 630. A y of 200 gives top -250, which is raised to the 50 dp
  		// floor.
  		int i = (int) x - l / 2;
  		int j = (int) y - DensityUtils.dpToPixel(150);
  		if (i + l > parentView.getWidth()) {
  			i = parentView.getWidth() - l;
  		}
  		if (j < DensityUtils.dpToPixel(50)) {
  			j = DensityUtils.dpToPixel(50);
  		}
  		// The left clamp runs after the right clamp, so a parent narrower than the popup pins it
  		// at 0.
  		if (i < 0) {
  			i = 0;
  		}
  		// The position is set through margins, so the parent must supply margin layout params.
  		ViewGroup.MarginLayoutParams localMarginLayoutParams = (ViewGroup.MarginLayoutParams) popupView.getLayoutParams();
  		localMarginLayoutParams.setMargins(i, j, 0, 0);
  		popupView.setLayoutParams(localMarginLayoutParams);
  		popupView.setVisibility(View.VISIBLE);
  		if (vibrate) {
  			page.vibrator.vibrate(100);
  		}
  		if (page.popupShowAnim != null) {
  			popupView.startAnimation(page.popupShowAnim);
  		}
  	}
}
