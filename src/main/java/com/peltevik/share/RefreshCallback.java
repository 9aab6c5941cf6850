package com.peltevik.share;

/** Told when the friend list is pulled down to refresh. */
public interface RefreshCallback {
	void onRefresh();
}
