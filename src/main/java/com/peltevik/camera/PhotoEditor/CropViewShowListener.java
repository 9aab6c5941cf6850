/*
 * When the show slide of FaceBeautyShowTask ends, makes the action panel container inside the
 * panel root visible, reaching the panel through the task's BitmapLoadTask.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class CropViewShowListener implements AnimationEndListener {
    final FaceBeautyShowTask showTask;
    CropViewShowListener(FaceBeautyShowTask showTask) {
        this.showTask = showTask;
    }
    @Override
    public void onAnimationEnd() {
        showTask.loadTask.panel.panelRoot.findViewById(R.id.action_panel_container).setVisibility(View.VISIBLE);
    }
}
