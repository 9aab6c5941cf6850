/*
 * Completes hiding the second group: it sets the group to GONE, clears openPanel and re-enables
 * the tabs disabled before the slide.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SecondTabHideEndListener implements AnimationEndListener {
    final SecondFilterTabListener tabListener;

    SecondTabHideEndListener(SecondFilterTabListener secondFilterTabListener) {
        this.tabListener = secondFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.secondGroupPanel.setVisibility(View.GONE);
        this.tabListener.panel.openPanel = null;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
