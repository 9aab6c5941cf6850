/*
 * Listener that SlideAnimator attaches to its show animation. When that animation ends, it calls
 * the animator's end listener if one is set; start and repeat events are ignored.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.animation.Animation;

class EndListenerForwarder implements Animation.AnimationListener  {
	final SlideAnimator mAnimator;
	EndListenerForwarder( SlideAnimator slideanimator ){
		mAnimator = slideanimator;
	}
	@Override
	public void onAnimationEnd( Animation animation ) {
		if ( mAnimator.endListener != null )
			mAnimator.endListener.onAnimationEnd();
	}
	
	@Override
	public void onAnimationStart( Animation animation ) {
		
	}

	@Override
	public void onAnimationRepeat( Animation animation ) {
		
	}
}
