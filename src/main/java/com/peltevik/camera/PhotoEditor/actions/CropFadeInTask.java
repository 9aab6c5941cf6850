/*
 * Fades a crop view in by raising its alpha 5 per step and reposting itself through the view until
 * full opacity. Call reset first, because the loop runs only while fadingIn is set.
 */
package com.peltevik.camera.PhotoEditor.actions;

class CropFadeInTask implements Runnable {
    final CropView view;

    CropFadeInTask(CropView cropView) {
        view = cropView;
    }

    @Override
    public void run() {
        if (view.fadingIn) {
            // At the very first step an extra redraw is also scheduled half a second later.
            if (view.mAlpha == 0) {
                view.postInvalidateDelayed(500);
            }
            if (view.mAlpha + 5 <= 255) {
                view.postInvalidate();
                view.mAlpha = view.mAlpha + 5;
                view.postTask(this);
                return;
            }
            // Starting from 0, alpha reaches 255 after 51 steps; the next check fails, so the fade
            // is marked finished with fadeState 1.
            view.mAlpha = 255;
            view.fadeState = 1;
            view.fadingIn = false;
            view.postInvalidate();
        }
    }

    public void reset() {
        view.mAlpha = 0;
        view.fadeState = 0;
        view.fadingIn = true;
    }
}
