/*
 * Closes the face-beauty panel on a tap. It notifies the beauty control view's listener if that
 * view exists, then leaves editing mode. It slides the action container and the main container,
 * and anchors the toolbar to the empty view.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

import com.peltevik.PhotoEditor.face.FaceBeautyControlView;

class FaceBeautyCloseClickListener implements View.OnClickListener {
    final FaceBeautyPanel panel;
    FaceBeautyCloseClickListener(FaceBeautyPanel panel) {
        this.panel = panel;
    }
    @Override
    public void onClick(View v) {
        View panelView = panel.panelView.findViewById(R.id.face_beauty_view);
        if (panelView != null) ((FaceBeautyControlView) panelView).notifyListener();
        panel.toolFactory.setEditing(false);
        // FaceBeautyHideListener finishes the close after this slide ends, so the panel root stays
        // laid out until then.
        AnimationHelper.slideViews(panel.panelRoot
                        .findViewById(R.id.action_panel_container),
                0, 1,
                panel.mContainer, 1, 0,
                0, new FaceBeautyHideListener(this));
        panel.toolbar
                .setAnchor(panel.panelRoot.findViewById(R.id.empty));
    }
}
