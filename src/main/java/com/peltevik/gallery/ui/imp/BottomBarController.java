/*
 * Connects bar buttons to small click handlers that each hide the panel and then send a fixed id
 * to one shared ButtonClickListener. Each constructor looks up the same two views and then binds
 * either the six-button set or the alternate four-button set. Every handler reads the listener
 * field from this controller when it is clicked, so a later bind call changes the target for all
 * of them.
 */
package com.peltevik.gallery.ui.imp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

public class BottomBarController {

	private Animation hideAnimation;
	private boolean mVisible = true;
	private View bottomBar;
	private View mView;
	private Context mContext;
	/**
	 * Package-private so the button handlers can read it when clicked. If it is null, a click only
	 * hides the panel.
	 */
	ButtonClickListener listener;

	public BottomBarController(Activity activity, ButtonClickListener listener) {
		this.listener = listener;
		bottomBar = activity.findViewById(2131689974);
		mView = activity.findViewById(2131690244);
		mContext = activity.getApplicationContext();
		bindButtons(listener);
	}

	/**
	 * Does the same view lookups as the two-argument constructor, but installs the alternate set
	 * of four handlers in place of the six-button set.
	 */
	public BottomBarController(Activity activity, ButtonClickListener listener, boolean flag) {
		this.listener = listener;
		bottomBar = activity.findViewById(2131689974);
		mView = activity.findViewById(2131690244);
		mContext = activity.getApplicationContext();
		bindAltButtons(listener);
	}

	/**
	 * Each id must resolve to a Button inside mView, because the result is cast and used directly.
	 * If mView was not found, this returns early and leaves listener as it was.
	 */
	public void bindButtons(ButtonClickListener listener) {
		if (mView == null)
			return;
		this.listener = listener;
		((Button) mView.findViewById(2131689776))
				.setOnClickListener(new PrimaryButtonListener(this));
		((Button) mView.findViewById(2131689777))
				.setOnClickListener(new SecondButtonListener(this));
		((Button) mView.findViewById(2131689779))
				.setOnClickListener(new ThirdButtonListener(this));
		((Button) mView.findViewById(2131689778))
				.setOnClickListener(new FourthButtonListener(this));
		((Button) mView.findViewById(2131689781))
				.setOnClickListener(new FifthButtonListener(this));
		((Button) mView.findViewById(2131689780))
				.setOnClickListener(new RenrenButtonListener(this));
	}
	/**
	 * Rebinding a button id that bindButtons also uses replaces that button's earlier handler,
	 * because a view keeps only one click listener.
	 */
	public void bindAltButtons(ButtonClickListener listener) {
		if (mView == null)
			return;
		this.listener = listener;
		((Button) mView.findViewById(2131689779))
				.setOnClickListener(new AltThirdButtonListener(this));
		((Button) mView.findViewById(2131690266))
				.setOnClickListener(new AltFirstButtonListener(this));
		((Button) mView.findViewById(2131690267))
				.setOnClickListener(new AltSecondButtonListener(this));
		((Button) mView.findViewById(2131689781))
				.setOnClickListener(new AltFifthButtonListener(this));
	}

	public boolean isVisible() {
		return mView != null && mView.getVisibility() == View.VISIBLE;
	}

	/**
	 * The animation plays only while the panel is VISIBLE, so calling this again does not restart
	 * it. The animation is loaded from mContext on first use and then reused.
	 */
	public void hide() {
		if (!mVisible)
			return;
		if (bottomBar != null) {
			bottomBar.setVisibility(View.VISIBLE);
			bottomBar.requestLayout();
		}

		if (mView != null && mView.getVisibility() == 0) {
			mView.setVisibility(View.INVISIBLE);
			//animation
			if (hideAnimation == null) {
				hideAnimation = AnimationUtils.loadAnimation(mContext, 
						2130968600);
			}
			mView.startAnimation(hideAnimation);
		}
	}

}
