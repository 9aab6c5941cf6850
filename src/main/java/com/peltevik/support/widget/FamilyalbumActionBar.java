/*
 * Compound action bar that inflates its own layout and uses the header as the container for
 * inflateContent, clearContent and setContentBackground. A TouchBlocker on the header consumes its
 * touches.
 */
package com.peltevik.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class FamilyalbumActionBar extends RelativeLayout {

	private Context mContext;
	private LayoutInflater mInflater;

	private LinearLayout headerLayout;

	private LinearLayout contentLayout;

	boolean enabled = false;

	public FamilyalbumActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		inflate(context, R.layout.albun_actionbar, this);

		headerLayout = (LinearLayout) findViewById(R.id.header);

		headerLayout.setOnTouchListener(new TouchBlocker(this));
		contentLayout = headerLayout;
	}

	/**
	 * Clears the header first, so each call replaces earlier content. With a non-zero resId the
	 * layout is attached to contentLayout, and View.inflate with a root returns that root, not the
	 * new view; resId 0 returns null.
	 */
	public View inflateContent(int resId) {
		clearContent();
		View view = null;
		if (contentLayout == null) {
			return view;
		}

		if (resId != 0) {
			view = inflate(mContext, resId, contentLayout);
		}
		return view;
	}

	public void onActionBarReset() {

	}

	public void hideBar() {
		setVisibility(GONE);
	}

	public void setAnimations(Animation fadeIn, Animation fadeOut) {

	}

	public void clearContent() {
		contentLayout.removeAllViews();
	}
	
	public void setContentBackground(int resId) {
		contentLayout.setBackgroundResource(resId);
	}
}
