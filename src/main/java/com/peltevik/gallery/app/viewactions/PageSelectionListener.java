/*
 * Callback that receives the index of the page that has just been selected.
 */
package com.peltevik.gallery.app.viewactions;

public interface PageSelectionListener {
	void onPageSelected(int pageIndex);
}
