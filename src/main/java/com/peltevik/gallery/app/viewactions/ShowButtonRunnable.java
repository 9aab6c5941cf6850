/*
 * Reveals the picker's select button; onCreate posts it 500 ms after creation outside content
 * mode.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class ShowButtonRunnable implements Runnable {
    
	final ContentPickPage page;

    ShowButtonRunnable(ContentPickPage page) {
        this.page = page;
    }

    public void run() {
        this.page.selectButton.setVisibility(View.VISIBLE);
    }
}
