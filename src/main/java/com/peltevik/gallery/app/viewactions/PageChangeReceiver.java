/*
 * Broadcast receiver that, when a page-selection listener is registered, refreshes the gallery's
 * currentPage from getCurrentPage and passes that index to the listener. With no listener, the
 * broadcast is ignored and currentPage is left as it is.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PageChangeReceiver extends BroadcastReceiver {
	final Gallery gallery;

	PageChangeReceiver(Gallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (this.gallery.pageSelectionListener != null) {
            this.gallery.currentPage = gallery.getCurrentPage();
            if (this.gallery.pageSelectionListener != null)
                this.gallery.pageSelectionListener.onPageSelected(this.gallery.currentPage);
        }
	}
}
