/*
 * Finishes closing the face-beauty panel after its slide. The main container is made visible and
 * the whole panel root is set to GONE.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class FaceBeautyHideListener implements AnimationEndListener {
    final FaceBeautyCloseClickListener closeListener;
    FaceBeautyHideListener(FaceBeautyCloseClickListener closeListener) {
        this.closeListener = closeListener;
    }
    @Override
    public void onAnimationEnd() {
        closeListener.panel.mContainer.setVisibility(View.VISIBLE);
        closeListener.panel.panelRoot.setVisibility(View.GONE);
    }
}
