/*
 * Ends the show animation of the third group: it makes the group visible, stores it as openPanel
 * for a later switch, and re-enables the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ThirdTabShowEndListener implements AnimationEndListener {
    final ThirdFilterTabListener tabListener;

    ThirdTabShowEndListener(ThirdFilterTabListener thirdFilterTabListener) {
        this.tabListener = thirdFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.thirdGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.thirdGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
