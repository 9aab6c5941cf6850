/*
 * Static helper that sets up a SlideAnimator with a hide slide, a show slide and an end callback,
 * then starts it. The hidden view slides out before the shown view slides in.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

public class AnimationHelper
{
	public AnimationHelper()
	{
	}

	// slides the first view out, then slides the second view in
	static void slideViews( View viewToHide, float fHideFrom, float fHideTo,
			View viewToShow, float fShowFrom, float fShowTo,
			int duration, AnimationEndListener animationendlistener )
	{
		SlideAnimator slideanimator = new SlideAnimator();
		slideanimator.prepareHide(viewToHide, fHideFrom, fHideTo);
		slideanimator.prepareShow(viewToShow, fShowFrom, fShowTo);
		slideanimator.setEndListener(animationendlistener);
		if (duration != 0) {
			slideanimator.setDuration(duration);
		}
		slideanimator.start();
	}
}
