/*
 * A click listener that writes value 1 under the camera settings' photo filter size key and only
 * then finishes the host screen.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import com.peltevik.camera.CameraSettings;

/** Chooses the large photo size (1) and closes the screen. */
class EnlargeClickListener implements View.OnClickListener {
    final ChangePhotoSize host;

    EnlargeClickListener(ChangePhotoSize host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        CameraSettings.getInstance().setValue(CameraSettings.photoFilterSizeKey, Integer.valueOf(1));
        host.finish();
    }
}
