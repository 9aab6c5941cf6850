package com.peltevik.share;

/** A friend in the @-friend list: account name, nickname, head picture url, and whether it is picked. */
public class IdolItem {
	final IdolListActivity activity;
	String name;
	String nick;
	String headUrl;
	boolean selected;

	IdolItem(IdolListActivity activity) {
		this.activity = activity;
	}

	public String getName() {
		return name;
	}
}
