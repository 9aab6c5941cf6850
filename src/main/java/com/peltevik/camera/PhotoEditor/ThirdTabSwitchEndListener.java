package com.peltevik.camera.PhotoEditor;

class ThirdTabSwitchEndListener implements AnimationEndListener {
    final ThirdFilterTabListener tabListener;

    ThirdTabSwitchEndListener(ThirdFilterTabListener thirdFilterTabListener) {
        this.tabListener = thirdFilterTabListener;
    }

    /**
     * Hides the previously open panel, if any, before making this one the visible, open panel.
     */
    @Override
    public void onAnimationEnd() {
        if (this.tabListener.panel.openPanel != null) {
            this.tabListener.panel.openPanel.setVisibility(8);
        }
        this.tabListener.panel.thirdGroupPanel.setVisibility(0);
        this.tabListener.panel.openPanel = this.tabListener.panel.thirdGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
