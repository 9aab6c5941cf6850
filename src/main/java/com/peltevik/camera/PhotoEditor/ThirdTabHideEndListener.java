/*
 * Ends the hide animation of the third group: it sets the group to GONE, records that no group is
 * open and re-enables the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ThirdTabHideEndListener implements AnimationEndListener {
    final ThirdFilterTabListener tabListener;

    ThirdTabHideEndListener(ThirdFilterTabListener thirdFilterTabListener) {
        this.tabListener = thirdFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.thirdGroupPanel.setVisibility(View.GONE);
        this.tabListener.panel.openPanel = null;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
