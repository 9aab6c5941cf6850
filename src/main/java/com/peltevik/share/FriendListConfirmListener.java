package com.peltevik.share;

import android.view.View;

/** The friend list's confirm button: the ticked friends go into the draft as "@name" lines, and the list closes. */
class FriendListConfirmListener implements View.OnClickListener {
	final IdolListActivity activity;

	FriendListConfirmListener(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String[] recent = {null, "QQ_rtList", "Sina_rtList", "Renren_rtList"};
		if (activity.sourceType >= 1 && activity.sourceType <= 3) {
			activity.saveIdols(activity.savedIdols, recent[activity.sourceType]);
		}
		ShareActivity.setPendingText(activity.sourceType, activity.buildAtList());
		activity.finish();
	}
}
