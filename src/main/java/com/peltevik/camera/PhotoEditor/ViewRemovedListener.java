/*
 * After an animation ends, leaves editing mode and detaches the panel view when its parent is a
 * ViewGroup. It then clears the panel's reference and refreshes the toolbar.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;

class ViewRemovedListener implements AnimationEndListener {
    final FaceBeautyPanel panel;
    ViewRemovedListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onAnimationEnd() {
        panel.toolFactory.setEditing(false);
        if (panel.panelView != null && panel.panelView.getParent() instanceof ViewGroup) {
            ((ViewGroup) panel.panelView.getParent()).removeView(panel.panelView);
        }
        panel.panelView = null;
        panel.toolbar.refreshToolbar();
    }
}
