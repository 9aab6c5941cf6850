/*
 * Finishes switching to the third group by hiding the previously open group, showing the third
 * one, recording it and re-enabling the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ThirdTabSwitchEndListener implements AnimationEndListener {
    final ThirdFilterTabListener tabListener;

    ThirdTabSwitchEndListener(ThirdFilterTabListener thirdFilterTabListener) {
        this.tabListener = thirdFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        // openPanel is null if nothing was open. The old group is hidden before openPanel is
        // reassigned below, which would lose the reference to it.
        if (this.tabListener.panel.openPanel != null) {
            this.tabListener.panel.openPanel.setVisibility(View.GONE);
        }
        this.tabListener.panel.thirdGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.thirdGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
