/*
 * Rebuilds the activity's shown friend list from its full list on every edit of the search box,
 * then refreshes the adapter so the view follows.
 */
package com.peltevik.share;

import android.text.Editable;
import android.text.TextWatcher;

/** Shows only the friends whose name, nickname or pinyin initials hold the search text; all when it is empty. */
class SearchTextWatcher implements TextWatcher {
	final IdolListActivity activity;

	SearchTextWatcher(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Returning before the clear leaves the shown list as it is while no adapter exists yet.
		if (activity.idolAdapter == null) {
			return;
		}
		String text = s.toString().trim();
		// The shown list is emptied and refilled from allIdols, so earlier searches never narrow
		// later ones.
		activity.idols.clear();
		for (Object o : activity.allIdols) {
			IdolItem item = (IdolItem) o;
			// Name and nick match anywhere and keep case, while the initials match only as a
			// prefix of the upper-cased text, so "zs" is compared as "ZS".
			if (text.isEmpty() || item.name.contains(text) || item.nick != null && item.nick.contains(text)
					|| IdolListActivity.toPinyinInitials(item.name).startsWith(text.toUpperCase())) {
				activity.idols.add(item);
			}
		}
		activity.idolAdapter.notifyDataSetChanged();
	}
}
