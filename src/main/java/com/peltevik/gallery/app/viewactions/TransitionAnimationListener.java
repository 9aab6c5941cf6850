package com.peltevik.gallery.app.viewactions;

import android.view.animation.Animation;

/**
 * Keeps host.animating true while an animation runs. ControlPanelClickListener drops clicks during that
 * time.
 */
class TransitionAnimationListener implements Animation.AnimationListener {
    final ControlPanel host;

    TransitionAnimationListener(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        host.animating = true;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        host.animating = false;
    }
}
