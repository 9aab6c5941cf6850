package com.peltevik.camera.PhotoEditor;

import android.view.animation.Animation;

/** The face tool was tapped again: its slider bar goes away and nothing is chosen. */
class HideSelectionAnimationListener implements Animation.AnimationListener {
    final FaceBeautyPanel panel;

    HideSelectionAnimationListener(FaceBeautyPanel panel) {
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
        panel.selectorBar.setVisibility(android.view.View.GONE);
        panel.selectedView = null;
    }
}
