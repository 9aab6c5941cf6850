/*
 * Last link of the chain started by PanelShownListener: it leaves editing mode and detaches the
 * panel view from its parent. It then drops the panel's reference and refreshes the toolbar.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;

class PanelHiddenListener implements AnimationEndListener {
    final PanelShownListener shownListener;
    PanelHiddenListener(PanelShownListener shownListener) {
        this.shownListener = shownListener;
    }
    @Override
    public void onAnimationEnd() {
        shownListener.panel.toolFactory.setEditing(false);
        // The instanceof test is false for a null parent, so an already detached view is skipped
        // instead of failing.
        if (shownListener.panel.panelView != null && shownListener.panel.panelView.getParent() instanceof ViewGroup) {
            ((ViewGroup) shownListener.panel.panelView.getParent()).removeView(shownListener.panel.panelView);
        }
        shownListener.panel.panelView = null;
        shownListener.panel.toolbar.refreshToolbar();
    }
}
