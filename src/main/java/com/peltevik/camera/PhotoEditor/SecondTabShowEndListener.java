/*
 * Completes showing the second group: it sets the group visible, records it as openPanel so the
 * next switch can hide it, and re-enables the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SecondTabShowEndListener implements AnimationEndListener {
    final SecondFilterTabListener tabListener;

    SecondTabShowEndListener(SecondFilterTabListener secondFilterTabListener) {
        this.tabListener = secondFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.secondGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.secondGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
