package com.peltevik.share;

import android.view.View;
import android.widget.AdapterView;

/** Ticks a friend, or unticks it: a ticked friend is to be @-mentioned and is kept among the recent ones. */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final IdolListActivity activity;

	ListItemClickListener(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object o = parent.getItemAtPosition(position);
		if (!(o instanceof IdolItem)) {
			return;
		}
		IdolItem item = (IdolItem) o;
		item.selected = !item.selected;
		if (item.selected) {
			activity.selectedNames.put(item.name, item.name);
			if (!activity.savedIdols.contains(item)) {
				activity.savedIdols.add(item);
			}
		} else {
			activity.selectedNames.remove(item.name);
			activity.savedIdols.remove(item);
		}
		activity.idolAdapter.notifyDataSetChanged();
	}
}
