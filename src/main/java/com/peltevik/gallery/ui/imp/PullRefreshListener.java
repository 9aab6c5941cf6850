package com.peltevik.gallery.ui.imp;

/**
 * Callbacks PullRefreshView makes, only in modes 6 and 7, when a pull passes its threshold.
 */
public interface PullRefreshListener {
	
	/**
	 * Called when the list is pulled up past its end and released.
	 */
	public void onReleaseToRefresh();
	
	/**
	 * Called when the list is pulled down past the header and released.
	 */
	public void refresh();
}
