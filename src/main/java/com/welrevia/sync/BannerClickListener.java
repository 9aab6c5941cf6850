/*
 * On any click, passes the "banner" and "album" pair to the existing OperationManager instance.
 * The stored activity is not used by the click.
 */
package com.welrevia.sync;

import android.view.View;

import com.peltevik.operation.OperationManager;

class BannerClickListener implements View.OnClickListener {
	final OverviewActivity activity;

	BannerClickListener(OverviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View button) {
		OperationManager.getExistingInstance().performOperationAction("banner", "album");
	}

}
