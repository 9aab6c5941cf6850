/*
 * Draws the centered placeholder content that PullRefreshView shows when its layout has no visible
 * slots: an icon with a caption, a retry message, or a rotating loader. Every draw reads the
 * owner's current size, mode and header gap, so positions follow the owner without being cached.
 * The icon and caption are picked from the owner's mode at construction, and the owner may later
 * replace mIcon and mText directly.
 */
package com.peltevik.gallery.ui.imp;

import android.content.Context;

import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.IconTexture;
import com.peltevik.gallery.ui.StringTexture;
import com.peltevik.gallery.util.DensityUtils;

public class PullHeaderDrawer {
	private StringTexture mTextSecond;
	private StringTexture mTextThird;
	/**
	 * Package-visible because PullRefreshView.setHeaderText replaces it; it is the caption drawn
	 * in every mode except 2 and 3.
	 */
	StringTexture mText;
	private StringTexture mRetryText;
	IconTexture mIcon;
	final PullRefreshView mOwner;
	private RotatingLoader mSpinner;

	public PullHeaderDrawer(PullRefreshView owner, Context context) {
		this.mOwner = owner;
		this.mIcon = new IconTexture(context,
				getIconResource(owner.mMode));
		
		this.mText = StringTexture.newInstance(context
				.getString(getTextResource(owner.mMode)),
				StringTexture.getDefaultPaint(DensityUtils.dpToPixel(14), -10592674, false));
		
		this.mTextSecond = StringTexture.newInstance(context
				.getString(getTextResource(owner.mMode)),
				StringTexture.getDefaultPaint(DensityUtils.dpToPixel(14), -10592674, false));
		this.mTextThird = StringTexture.newInstance(context
				.getString(getTextResource(owner.mMode)),
				StringTexture.getDefaultPaint(DensityUtils.dpToPixel(14), -10592674, false));
		this.mRetryText = StringTexture.newInstance(
				context.getString(2131494110),
				StringTexture.getDefaultPaint(DensityUtils.dpToPixel(14), -10592674, false));
		this.mSpinner = new RotatingLoader(context);
		this.mSpinner.reset();
	}

	public void drawIdleHeader(GLCanvas canvas) {
		int i = this.mIcon.getHeight();
		int j = this.mIcon.getWidth();
		int k = this.mText.getHeight();
		int l = this.mText.getWidth();
		// Centers icon plus text vertically; modes 2 and 3 reserve one more text height. For example,
		// owner 800, icon 100 and text 20 give a top of 340, or 330 in modes 2 and 3.
		int i1 = (this.mOwner.getHeight() - i - k) / 2;
		if (this.mOwner.mMode == 0x2 || this.mOwner.mMode == 0x3)
			i1 = (this.mOwner.getHeight() - i - k - k) / 2;
		canvas.drawTexture(this.mIcon, (this.mOwner.getWidth() - j) / 2, i1, j,
				i);
		// Modes 2 and 3 draw their own caption one full text height below the icon, while other
		// modes draw mText below the icon, spaced by the owner's header gap.
		if (this.mOwner.mMode == 0x2){
			int j1 = this.mTextSecond.getWidth();
			canvas.drawTexture(this.mTextSecond, (this.mOwner.getWidth() - j1) / 2,
					i1 + i + k, j1, k);
		} else if( this.mOwner.mMode == 0x3){
			int j1 = this.mTextThird.getWidth();
			canvas.drawTexture(this.mTextThird, (this.mOwner.getWidth() - j1) / 2,
					i1 + i + k, j1, k);
		} else {
			canvas.drawTexture(this.mText, (this.mOwner.getWidth() - l) / 2,
				i1 + i + this.mOwner.mHeaderGap, l, k);
		}
		
	}

	/**
	 * Centers the retry caption in the owner on its own, without the icon.
	 */
	public void drawRetry(GLCanvas canvas) {
		canvas.drawTexture(this.mRetryText,
				(this.mOwner.getWidth() - this.mRetryText.getWidth()) / 2,
				(this.mOwner.getHeight() - this.mRetryText.getHeight()) / 2,
				this.mRetryText.getWidth(), this.mRetryText.getHeight());
	}

	public void drawSpinner(GLCanvas canvas) {
		int i = this.mOwner.getWidth();
		int j = this.mOwner.getHeight();
		int k = i / 2;
		int l = j / 2;
		RotatingLoader spinner = this.mSpinner;
		int i1 = k - this.mSpinner.getWidth() / 2;
		int i2 = l - this.mSpinner.getHeight() / 2;
		spinner.draw(canvas, i1, i2);
		// Requests another frame after each spinner draw, so the loader keeps animating for as
		// long as the owner keeps drawing it.
		this.mOwner.invalidate();
	}

	/**
	 * get the resource id of icon
	 * @param state the mode of the view
	 * @return resource id of icon
	 */
	protected int getIconResource(int state) {
		// Every mode except 6 and 7 falls back to the same default icon.
		int i = 2130838136;
		switch (state) {
		case 6:
			i = 2130838100;
			break;
		case 7:
			i = 2130838099;
			break;
		}

		return i;
	}

	/**
	 * Maps modes 2 through 7 to their own caption string, and any other mode, including 0 and 1,
	 * to the default caption; PullRefreshView.setHeaderText uses the same mapping.
	 */
	protected int getTextResource(int mode) {
		switch (mode) {
		case 2:
			return 2131493719;
		case 3:
			return 2131493721;
		case 4:
			return 2131493722;
		case 5:
			return 2131493723;
		case 6:
			return 2131494108;
		case 7:
			return 2131494109;
		default:
			return 2131493718;
		}
		
	}

}
