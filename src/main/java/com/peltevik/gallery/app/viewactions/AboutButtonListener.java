package com.peltevik.gallery.app.viewactions;

import android.view.View;

/** The about screen's back button: closes the screen. */
class AboutButtonListener implements View.OnClickListener {
    final AboutActivity host;

    AboutButtonListener(AboutActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.finish();
    }
}
