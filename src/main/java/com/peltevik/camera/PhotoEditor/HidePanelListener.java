/*
 * After a hide animation ends, sets the panel root to GONE so it no longer takes layout space or
 * receives touches.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class HidePanelListener implements AnimationEndListener {
    final FaceBeautyPanel panel;
    HidePanelListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd() {
        panel.panelRoot.setVisibility(View.GONE);
    }
}
