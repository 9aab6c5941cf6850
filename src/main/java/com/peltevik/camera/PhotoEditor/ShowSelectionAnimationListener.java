/*
 * Only the end callback acts: once the pop-in animation ends, the panel's selector bar is made
 * visible. The start and repeat callbacks do nothing.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.animation.Animation;

/** The face tool's slider bar has popped in: it stays shown. */
class ShowSelectionAnimationListener implements Animation.AnimationListener {
    final FaceBeautyPanel panel;

    ShowSelectionAnimationListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Visibility is set when the animation ends, so the bar stays shown after the animation
        // has finished.
        panel.selectorBar.setVisibility(android.view.View.VISIBLE);
    }
}
