/*
 * A handler tied to the gallery activity that accepts no message types. Any message it receives
 * ends in an AssertionError carrying its what code.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Message;

import com.peltevik.gallery.ui.ActivityBase;
import com.peltevik.gallery.ui.SafeHandler;

class GalleryMessageHandler extends SafeHandler {
	final Gallery gallery;

	GalleryMessageHandler(Gallery hostobj, ActivityBase activity) {
		super(activity);
		this.gallery = hostobj;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			throw new AssertionError(msg.what);
		}
	}
}
