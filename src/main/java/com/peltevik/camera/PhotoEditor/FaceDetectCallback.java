/*
 * Reacts to each beauty-parameter change: it shows the toolbar spinner unless it is already up and
 * pushes the parameters to the panel's effect. It then applies the effect level, reruns the beauty
 * action on the panel's host and stores the parameters as the panel's current ones.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.PhotoEditor.face.FaceBeautyParams;
import com.peltevik.PhotoEditor.face.OnBeautyChangeListener;
import com.peltevik.camera.PhotoEditor.actions.FaceBeautyAction;

class FaceDetectCallback implements OnBeautyChangeListener {
    final FaceBeautyPanel panel;
    final FaceBeautyAction action;
    FaceDetectCallback(FaceBeautyPanel panel, FaceBeautyAction action) {
        this.panel = panel;
        this.action = action;
    }
    @Override
    public void onBeautyChanged(FaceBeautyParams beautyParams) {
        if (!panel.toolbar.isSpinnerShowing()) panel.toolbar.showSpinner();
        panel.effect.setFaceSettings(beautyParams);
        panel.toolbar.applyEffectLevel();
        action.apply(panel.host, panel.toolFactory);
        panel.faceParams = beautyParams;
    }
}
