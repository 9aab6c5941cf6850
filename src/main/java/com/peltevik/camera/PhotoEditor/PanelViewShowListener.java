/*
 * After the second slide of FaceBeautyShowTask ends, makes the empty view inside the panel root
 * visible again.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class PanelViewShowListener implements AnimationEndListener {
    final FaceBeautyShowTask showTask;
    PanelViewShowListener(FaceBeautyShowTask showTask) {
        this.showTask = showTask;
    }
    @Override
    public void onAnimationEnd() {
        showTask.loadTask.panel.panelRoot.findViewById(R.id.empty).setVisibility(View.VISIBLE);
    }
}
