/*
 * Navigate-button handler: posts an ImageReturnTask to the page's handler instead of running it
 * inside the click.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class NavigateClickListener implements View.OnClickListener {
    final ContentPickPage page;

    NavigateClickListener(ContentPickPage page) {
        this.page = page;
    }

    public void onClick(View view) {
        this.page.mHandler.post(new ImageReturnTask(this));
    }
}
