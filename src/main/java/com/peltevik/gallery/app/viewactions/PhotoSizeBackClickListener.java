package com.peltevik.gallery.app.viewactions;

import android.view.View;

/** The photo size screen's back button: closes it and keeps the setting. */
class PhotoSizeBackClickListener implements View.OnClickListener {
    final ChangePhotoSize host;

    PhotoSizeBackClickListener(ChangePhotoSize host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
