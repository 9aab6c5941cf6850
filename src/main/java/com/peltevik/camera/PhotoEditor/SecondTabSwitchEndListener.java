/*
 * Ends a switch to the second group by hiding the group that was open, showing the second group,
 * recording it as open and re-enabling the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SecondTabSwitchEndListener implements AnimationEndListener {
    final SecondFilterTabListener tabListener;

    SecondTabSwitchEndListener(SecondFilterTabListener secondFilterTabListener) {
        this.tabListener = secondFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        // The previous group is hidden while openPanel still points to it; openPanel is null when
        // nothing was open.
        if (this.tabListener.panel.openPanel != null) {
            this.tabListener.panel.openPanel.setVisibility(View.GONE);
        }
        this.tabListener.panel.secondGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.secondGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
