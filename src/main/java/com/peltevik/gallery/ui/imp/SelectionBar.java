/*
 * Wraps two views as a selection bar with two buttons; clicking either button hides both views and
 * then runs that button's callback. bindButtons wires the first_btn and second_btn children of the
 * primary view to the two listener classes, which read the callback fields. show and hide always
 * toggle the secondary view, but change the primary view only when its visibility actually
 * differs, bringing it to the front on show. setHighlight marks one button by showing its image
 * and hiding the other's.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltevik.gallery.R;

public class SelectionBar {

	private View mView;
	private View mSecondaryView;
	/**
	 * Package-visible so the click listeners can run them; either one may be null.
	 */
	Runnable mOnPrimaryClick;
	Runnable mOnSecondaryClick;
	private Context mContext;

	public SelectionBar(View primaryBar, View secondaryBar, Context context,
			Runnable onPrimaryClick, Runnable onSecondaryClick) {
		mOnPrimaryClick = onPrimaryClick;
		mOnSecondaryClick = onSecondaryClick;
		mView = primaryBar;
		mSecondaryView = secondaryBar;
		mContext = context;
		bindButtons();
	}

	private void bindButtons() {
		if (mView != null) {
			RelativeLayout first = (RelativeLayout) mView.findViewById(R.id.first_btn);
			RelativeLayout second = (RelativeLayout) mView.findViewById(R.id.second_btn);
			first.setOnClickListener(new SelectionBarFirstListener(this));
			second.setOnClickListener(new SelectionBarSecondListener(this));
		}
	}

	public boolean isVisible() {
		return mView.getVisibility() == View.VISIBLE;
	}

	public void show() {
		if (mSecondaryView != null) {
			mSecondaryView.requestLayout();
			mSecondaryView.setVisibility(View.VISIBLE);
		}
		if (mView != null) {
			if (mView.getVisibility() != View.VISIBLE) {
				mView.setVisibility(View.VISIBLE);
				mView.bringToFront();
			}
		}
	}

	public void hide() {
		if (mSecondaryView != null) {
			mSecondaryView.requestLayout();
			mSecondaryView.setVisibility(View.GONE);
		}
		if (mView != null) {
			if (mView.getVisibility() == View.VISIBLE) {
				mView.setVisibility(View.GONE);
			}
		}
	}

	public void setHighlight(int mode) {
		RelativeLayout first = (RelativeLayout) mView.findViewById(R.id.first_btn);
		RelativeLayout second = (RelativeLayout) mView.findViewById(R.id.second_btn);

		// Mode 1 highlights the first button; any other value highlights the second.
		if (mode == 1) {
			((ImageView) first.findViewById(R.id.btn_image_view)).setVisibility(View.VISIBLE);
			((ImageView) second.findViewById(R.id.wallpaper_btn_image_view)).setVisibility(View.INVISIBLE);
		} else {
			((ImageView) second.findViewById(R.id.wallpaper_btn_image_view)).setVisibility(View.VISIBLE);
			((ImageView) first.findViewById(R.id.btn_image_view)).setVisibility(View.INVISIBLE);
		}
	}
}
