/*
 * Supplies the count, position and details of the page's media set, hiding one leading entry when
 * a control panel exists or hasPrevious is set.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.album.MediaDetails;
import com.peltevik.gallery.ui.imp.DataSource;

class ItemDataSource implements DataSource {
    
	final MovieViewController page;

    ItemDataSource(MovieViewController page) {
        this.page = page;
    }

    /**
     * Details always come from index 0 of the set.
     */
    public MediaDetails getDetails() {
        return page.mediaSet.get(0).getDetails();
    }

    /**
     * Defaults to 1 without a set; 5 items with a control panel report 4, but a single item is
     * never reduced to 0.
     */
    public int size() {
        int i = 1;
        if (page.mediaSet != null)
            i = page.mediaSet.getCount();
        if ((i > 1) && ((page.controlPanel != null) || (page.hasPrevious)))
            --i;
        return i;
    }

    /**
     * Same offset for the index: 3 becomes 2, while 0 stays 0.
     */
    public int getIndex() {
        int i = page.mediaSet.getCurrentIndex();
        if ((i > 0) && ((page.controlPanel != null) || (page.hasPrevious)))
            --i;
        return i;
    }
}
