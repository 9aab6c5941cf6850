/*
 * Finishes hiding the first group: it sets the group to GONE, records that no group is open and
 * re-enables the tabs the listener disabled.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class FirstTabHideEndListener implements AnimationEndListener {
    final FirstFilterTabListener tabListener;

    FirstTabHideEndListener(FirstFilterTabListener firstFilterTabListener) {
        this.tabListener = firstFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.firstGroupPanel.setVisibility(View.GONE);
        this.tabListener.panel.openPanel = null;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
