/*
 * Callback that SlideAnimator's listeners call once a slide sequence finishes.
 */
package com.peltevik.camera.PhotoEditor;

public interface AnimationEndListener {
	public abstract void onAnimationEnd();
}
