package com.peltevik.camera.PhotoEditor;

class SecondTabSwitchEndListener implements AnimationEndListener {
    final SecondFilterTabListener tabListener;

    SecondTabSwitchEndListener(SecondFilterTabListener secondFilterTabListener) {
        this.tabListener = secondFilterTabListener;
    }

    /**
     * Hides the previously open panel, if any, before making this one the visible, open panel.
     */
    @Override
    public void onAnimationEnd() {
        if (this.tabListener.panel.openPanel != null) {
            this.tabListener.panel.openPanel.setVisibility(8);
        }
        this.tabListener.panel.secondGroupPanel.setVisibility(0);
        this.tabListener.panel.openPanel = this.tabListener.panel.secondGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
