/*
 * Loads the page's fade and popup animations on first use, then starts the page's animations.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.animation.AnimationUtils;

import com.peltevik.gallery.R;

/**
 * 加载动画
 */
class LoadAnimationsRunnable implements Runnable {

    final MovieViewController page;

    LoadAnimationsRunnable(MovieViewController page) {
        this.page = page;
    }

    public void run() {
        // Each pair is reloaded when either half is missing, so the two halves of a pair are
        // loaded together; pairs already present are reused.
        if (page.fadeInAnim == null || page.fadeOutAnim == null) {
            page.fadeInAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.fadein);
            page.fadeOutAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.fadeout);
        }
        if (page.popupShowAnim == null || page.popupHideAnim == null) {
            page.popupShowAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.popup_show);
            page.popupHideAnim = AnimationUtils.loadAnimation(page.pageContext.getAndroidContext(), R.anim.popup_hide);
        }
        // Called on every run, including runs that loaded nothing.
        page.startAnimations();
    }
}
