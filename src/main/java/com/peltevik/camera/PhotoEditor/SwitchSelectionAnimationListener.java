package com.peltevik.camera.PhotoEditor;

import android.view.animation.Animation;

/** The slider bar has left for another face tool: it comes back set to that tool. */
class SwitchSelectionAnimationListener implements Animation.AnimationListener {
    final FaceBeautyPanel panel;

    SwitchSelectionAnimationListener(FaceBeautyPanel panel) {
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
        panel.controlView.updateSeekBar();
        panel.selectorBar.startAnimation(android.view.animation.AnimationUtils.loadAnimation(panel.mContainer.getContext(), R.anim.popup_enter));
    }
}
