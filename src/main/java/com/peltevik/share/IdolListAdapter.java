package com.peltevik.share;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.peltevik.R;

/**
 * The friends shown, each with its nickname, account name and tick. As a SectionIndexer it finds the
 * first friend whose pinyin initials start with a letter, or for '#' with something else.
 */
class IdolListAdapter extends BaseAdapter implements SectionIndexer {
	final IdolListActivity activity;

	IdolListAdapter(IdolListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.idols.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.idols.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.idol_list_item, parent, false);
		IdolItem item = (IdolItem) getItem(position);
		((TextView) view.findViewById(R.id.idol_nick)).setText(item.nick);
		((TextView) view.findViewById(R.id.idol_name)).setText(item.name);
		((CheckBox) view.findViewById(R.id.idol_check)).setChecked(item.selected);
		return view;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	/** The list position (after the pull header) of the first friend under the letter, or -1. */
	@Override
	public int getPositionForSection(int section) {
		for (int i = 0; i < activity.idols.size(); i++) {
			String key = IdolListActivity.toPinyinInitials(((IdolItem) activity.idols.get(i)).getName());
			char first = key.isEmpty() ? '#' : key.charAt(0);
			if (first == section || section == '#' && (first < 'A' || first > 'Z')) {
				return i + activity.idolListView.getHeaderViewsCount();
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
}
