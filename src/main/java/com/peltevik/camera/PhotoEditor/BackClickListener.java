package com.peltevik.camera.PhotoEditor;

import android.view.View;

/**
 * Treats a tap on this view as a back press on the panel's editor.
 */
class BackClickListener implements View.OnClickListener {
    final FaceBeautyPanel panel;
    BackClickListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        panel.editor.onBackPressed();
    }
}
