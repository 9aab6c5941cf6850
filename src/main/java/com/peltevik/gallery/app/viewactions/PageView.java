/*
 * Page-level view contract adding an empty check, pause and resume, and setting an item path
 * together with its page index.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.ui.imp.PageViewBase;

public abstract interface PageView extends PageViewBase {

	boolean isEmpty();

	void pause();

	void resume();

	void setItem(Path2 item, int pageIndex);
}
