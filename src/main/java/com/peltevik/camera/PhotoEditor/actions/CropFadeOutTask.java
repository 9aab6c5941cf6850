/*
 * Fades a crop view out by lowering its alpha 30 per reposted step while fadingOut is set, then
 * detaches the view from its parent. Call reset first to arm the fade at full alpha.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.view.ViewGroup;

class CropFadeOutTask implements Runnable {
    final CropView view;

    CropFadeOutTask(CropView cropView) {
        view = cropView;
    }

    @Override
    public void run() {
        if (view.fadingOut) {
            // From 255 the steps run 225, 195 and so on down to 15, where another step would not
            // stay above zero, so the loop ends and the view is removed.
            if (view.mAlpha - 30 > 0) {
                view.postInvalidate();
                view.mAlpha = view.mAlpha - 30;
                view.postTask(this);
                return;
            }
            view.fadingOut = false;
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
    }

    public void reset() {
        view.mAlpha = 255;
        view.fadingOut = true;
        view.fadeState = 0;
    }
}
