/*
 * Opens the idol list for the current share target after hiding the keyboard and saving the draft.
 * shareType 1, 2 and 3 select a strategy constant and the matching isWeibo extra; any other value
 * leaves the strategy at 0 and adds no extra. The list opens unless the device is offline and the
 * strategy is still 0, in which case a toast is shown instead.
 */
package com.peltevik.share;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.peltevik.R;
import com.peltevik.util.network.NetworkState;
import com.peltevik.util.network.NetworkStateChecker;

class IdolClickListener implements View.OnClickListener {
	
	final ShareActivity activity;
	
	IdolClickListener(ShareActivity a) { 
		this.activity = a;
	}

	@Override
	public void onClick(View v) {
		((InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(
						activity.contentEdit.getWindowToken(),
						InputMethodManager.HIDE_IMPLICIT_ONLY);

		// Saved on every click, before any navigation, so typed text is kept.
		activity.saveDraft();

		int idolStrategy = 0;
		if (activity.shareType == 1) {
			idolStrategy = ShareActivity.shareTypeQQ;
		} else if (activity.shareType == 2) {
			idolStrategy = ShareActivity.shareTypeSina;
		} else if (activity.shareType == 3) {
			idolStrategy = ShareActivity.shareTypeRenren;
		}
		NetworkState state = new NetworkState();
		state = NetworkStateChecker.getNetworkState(activity);

		if (!state.connected
				&& idolStrategy == 0) {

			Toast.makeText(activity.getApplicationContext(),
					R.string.can_not_setIdol, Toast.LENGTH_SHORT).show();
		} else {

			Intent i = new Intent(activity, IdolListActivity.class);

			if (activity.shareType == 1) {
				i.putExtra("isWeibo", 1);

			} else if (activity.shareType == 2) {
				i.putExtra("isWeibo", 2);

			} else if (activity.shareType == 3) {

				i.putExtra("isWeibo", 3);
			}
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(i);
			activity.overridePendingTransition(
					R.anim.zoom_grow_center, 2130968601);
		}
	}
}
