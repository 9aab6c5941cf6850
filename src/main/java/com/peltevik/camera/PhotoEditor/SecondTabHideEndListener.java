package com.peltevik.camera.PhotoEditor;

class SecondTabHideEndListener implements AnimationEndListener {
    final SecondFilterTabListener tabListener;

    SecondTabHideEndListener(SecondFilterTabListener secondFilterTabListener) {
        this.tabListener = secondFilterTabListener;
    }

    /**
     * Hides the panel, records that no panel is open, and unlocks the tabs.
     */
    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.secondGroupPanel.setVisibility(8);
        this.tabListener.panel.openPanel = null;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
