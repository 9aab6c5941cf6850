/*
 * Click listener that the adapter attaches to each SSID row; it holds a reference to that adapter.
 */
package com.welrevia.sync;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
	final WifiListAdapter adapter;

	ItemClickListener(WifiListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
	}

}
