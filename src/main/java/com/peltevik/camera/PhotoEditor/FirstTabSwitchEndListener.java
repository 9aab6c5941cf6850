/*
 * Completes a switch to the first group by hiding the group that was open, showing the first one,
 * recording it and re-enabling the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class FirstTabSwitchEndListener implements AnimationEndListener {
    final FirstFilterTabListener tabListener;

    FirstTabSwitchEndListener(FirstFilterTabListener firstFilterTabListener) {
        this.tabListener = firstFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        // openPanel is null when no group was open. The old group must be hidden before openPanel
        // is overwritten below.
        if (this.tabListener.panel.openPanel != null) {
            this.tabListener.panel.openPanel.setVisibility(View.GONE);
        }
        this.tabListener.panel.firstGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.firstGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
