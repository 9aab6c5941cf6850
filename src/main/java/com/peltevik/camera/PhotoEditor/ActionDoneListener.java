/*
 * Ends a busy face-beauty step by clearing the panel's busy flag and hiding the toolbar spinner.
 * If the main container was hidden with GONE, it shows it again and clears the toolbar anchor.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ActionDoneListener implements FinishCallback {
    final FaceBeautyPanel panel;
    ActionDoneListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onFinished() {
        panel.busy = false;
        panel.toolbar.hideSpinner();
        if (panel.mContainer.getVisibility() == View.GONE) {
            panel.mContainer.setVisibility(View.VISIBLE);
            panel.toolbar.setAnchor(null);
        }
    }
}
