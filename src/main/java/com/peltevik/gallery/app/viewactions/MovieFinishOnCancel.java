/*
 * Movie view whose finishIfRequested ends the given activity, but only when that activity's
 * finishOnCompletion flag is set; otherwise it does nothing.
 */
package com.peltevik.gallery.app.viewactions;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

class MovieFinishOnCancel extends MovieViewBase {

	final MovieActivity activity;
	
	/**
	 * There are two activity arguments: activity is kept for finishing, while movieActivity goes
	 * to the base constructor with the remaining arguments.
	 */
	MovieFinishOnCancel(MovieActivity activity, View rootView,
			MovieActivity movieActivity, Uri uri, Bundle savedInstance,
			boolean isSecureCameraSensor) {
		super(rootView, movieActivity, uri, savedInstance,
				isSecureCameraSensor);
		this.activity = activity;
	}

	@Override
	public void finishIfRequested() {
		if (this.activity.finishOnCompletion) {
			this.activity.finish();
		}
	}
}
