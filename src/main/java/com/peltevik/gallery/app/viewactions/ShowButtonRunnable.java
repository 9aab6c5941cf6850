package com.peltevik.gallery.app.viewactions;

class ShowButtonRunnable implements Runnable {
    
	final ContentPickPage page;

    ShowButtonRunnable(ContentPickPage page) {
        this.page = page;
    }

    /**
     * Posted 500 ms after onCreate outside content mode. 0 is VISIBLE.
     */
    public void run() {
        this.page.selectButton.setVisibility(0);
    }
}
