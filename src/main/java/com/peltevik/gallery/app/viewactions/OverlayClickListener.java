/*
 * Dismisses the album popup when the overlay that ActionClickListener shows behind it is tapped.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.view.View.OnClickListener;

class OverlayClickListener implements OnClickListener {
	final ActionClickListener parent;
	OverlayClickListener(ActionClickListener parent){
		this.parent = parent;
	}
	@Override
	public void onClick(View v) {
		parent.host.dismissAlbumPopup();
	}
}
