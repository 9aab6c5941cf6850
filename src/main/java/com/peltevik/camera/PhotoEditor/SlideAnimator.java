/*
 * Two-step vertical slide: a hide animation on one view, then a show animation on another. Each is
 * a decelerating TranslateAnimation measured in fractions of the view's own height. prepareHide
 * and prepareShow build the animations. start attaches HideThenShowListener and
 * EndListenerForwarder, so the steps run in order and completion reaches endListener.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimator {
	Animation showAnimation;
	Animation hideAnimation;
	AnimationEndListener endListener;
	View showView;
	View hideView;
	/**
	 * Read when prepareShow and prepareHide build their animations, so setDuration only affects
	 * animations prepared after it.
	 */
	private int duration = 250;

	public void setDuration( int i ) {
		duration = i;
	}

	/**
	 * f and f1 are the start and end Y offsets as multiples of the view's height; 1.0 to 0.0
	 * enters from one full height below.
	 */
	public void prepareShow( View view, float f, float f1 ) {
		showView = view;
		showAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, f,
				Animation.RELATIVE_TO_SELF, f1 );
		showAnimation.setDuration( duration );
		showAnimation.setInterpolator( new DecelerateInterpolator() );
	}

	public void prepareHide( View view, float f, float f1 ) {
		hideView = view;
		hideAnimation = new TranslateAnimation( Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, f,
				Animation.RELATIVE_TO_SELF, f1 );
		hideAnimation.setDuration( duration );
		hideAnimation.setInterpolator( new DecelerateInterpolator() );
	}
	

	public void setEndListener( AnimationEndListener animationendlistener ) { 
		endListener = animationendlistener;
	}

	/**
	 * Both prepare methods must have run, because both animations get listeners here even when a
	 * view is null. The show view is set to visibility 4 (View.INVISIBLE) so it stays hidden
	 * during the hide slide. With no hide view, it is made visible (0) and animated at once.
	 */
	public void start() {
		if( null != showView ){
			showView.setVisibility( 4 );
		}
		hideAnimation.setAnimationListener( new HideThenShowListener( this ) );
		showAnimation.setAnimationListener( new EndListenerForwarder( this ) );
		if ( hideView == null ) {
			if( null != showView ){
				showView.setVisibility( 0 );
				showView.startAnimation( showAnimation );
			}
		} else {
			hideView.startAnimation( hideAnimation );
		}
	}
}
