/*
 * When the first animation ends, shows the detail container, hides the empty view and refreshes
 * the toolbar. It also starts a slide of the detail container whose end listener,
 * PanelHiddenListener, tears the panel view down.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class PanelShownListener implements AnimationEndListener {
    final FaceBeautyPanel panel;
    PanelShownListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd() {
        panel.detailContainer.setVisibility(View.VISIBLE);
        View emptyView = panel.panelRoot.findViewById(R.id.empty);
        emptyView.setVisibility(View.GONE);
        AnimationHelper.slideViews(null,
                0, 1,
                panel.detailContainer, 1, 0, 0, new PanelHiddenListener(this));
        panel.toolbar.refreshToolbar();
    }
}
