package com.peltevik.gallery.app.viewactions;

import android.view.View;
import com.peltevik.camera.CameraSettings;

/** Chooses the small photo size (any value but 1) and closes the screen. */
class ShrinkClickListener implements View.OnClickListener {
    final ChangePhotoSize host;

    ShrinkClickListener(ChangePhotoSize host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        CameraSettings.getInstance().setValue(CameraSettings.photoFilterSizeKey, Integer.valueOf(0));
        host.finish();
    }
}
