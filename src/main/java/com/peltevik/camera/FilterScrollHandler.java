/*
 * Handler that, on any message, scrolls the owner's horizontal scroll view to the x position saved
 * for the current default group, with y kept at 0.
 */
package com.peltevik.camera;

import android.os.Handler;
import android.os.Message;

class FilterScrollHandler extends Handler {
    final FilterBarListView owner;

    FilterScrollHandler(FilterBarListView filterbar) {
        owner = filterbar;
    }

    @Override
    public void handleMessage(Message msg) {
        int scrollPos = FilterPreferences.getGroupLastPosition(owner.mContext);
        owner.scrollView.scrollTo(scrollPos, 0);
    }
}
