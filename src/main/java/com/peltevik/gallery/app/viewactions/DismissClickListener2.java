package com.peltevik.gallery.app.viewactions;

import android.view.View;

/** The photo size screen's back button: closes it and keeps the setting. */
class DismissClickListener2 implements View.OnClickListener {
    final ChangePhotoSize host;

    DismissClickListener2(ChangePhotoSize host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
