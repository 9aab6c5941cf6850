/*
 * Listener on SlideAnimator's hide animation that chains the second step. When the hide slide
 * ends, it makes the hidden view invisible, then reveals and animates the show view. If there is
 * no show view, it calls the end listener directly, because no show animation will follow.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.view.animation.Animation;

class HideThenShowListener implements Animation.AnimationListener  {
	final SlideAnimator mAnimator;
	HideThenShowListener( SlideAnimator slideanimator ){
		mAnimator = slideanimator;
	}
	
	@Override
	public void onAnimationEnd( Animation animation ) {
		if ( mAnimator.hideView != null )
			mAnimator.hideView.setVisibility( View.INVISIBLE );
		if ( mAnimator.showView != null ) {
			mAnimator.showView.setVisibility( View.VISIBLE );
			mAnimator.showView.startAnimation( mAnimator.showAnimation );
		} else if ( mAnimator.endListener != null ) {
			mAnimator.endListener.onAnimationEnd();
		}

	}

	@Override
	public void onAnimationStart( Animation animation ) {
		
	}	
	
	@Override
	public void onAnimationRepeat( Animation animation ) {
		
	}
}
