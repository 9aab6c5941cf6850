/*
 * Finishes showing the first group: it makes the group visible, records it as openPanel so a later
 * switch hides it, and re-enables the tabs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class FirstTabShowEndListener implements AnimationEndListener {
    final FirstFilterTabListener tabListener;

    FirstTabShowEndListener(FirstFilterTabListener firstFilterTabListener) {
        this.tabListener = firstFilterTabListener;
    }

    @Override
    public void onAnimationEnd() {
        this.tabListener.panel.firstGroupPanel.setVisibility(View.VISIBLE);
        this.tabListener.panel.openPanel = this.tabListener.panel.firstGroupPanel;
        this.tabListener.panel.setTabsEnabled(true);
    }
}
