/*
 * Clears the selection, marks the tab selected and schedules tabResetRunnable to run in 50 ms.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;

class TabClickListener implements View.OnClickListener {
    final AlbumSetPage page;

    TabClickListener(AlbumSetPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View localView) {
        page.clearSelection();
        page.slotView.invalidate();
        page.tabButton.setSelected(true);
        // Removing any pending run first means rapid clicks leave only one reset scheduled.
        page.mHandler.removeCallbacks(page.tabResetRunnable);
        page.mHandler.postDelayed(page.tabResetRunnable, 50L);
    }
}
