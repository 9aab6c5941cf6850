/*
 * Switches an AlbumSetPage to AlbumSettingPage after setting Gallery's tab to 3. It passes a copy
 * of the page data flagged for album settings and uses a right-to-left tab animation.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;
import com.peltevik.gallery.app.ActivityState;

class OpenAlbumSettingRunnable implements Runnable {
    final AlbumSetPage page;

    OpenAlbumSettingRunnable(AlbumSetPage tempAlbumSetPage) {
        this.page = tempAlbumSetPage;
    }

    @Override
    public void run() {
        this.page.slotView.invalidate();
        Gallery.setTab(page.pageContext.getAndroidContext(), 3);
        // Copying the bundle keeps the extra keys out of the page's own data.
        Bundle tempData = new Bundle(page.getData());
        tempData.putBoolean("album-setting", true);
        StateTransitionAnimation.direction = StateTransitionAnimation.TabDirection.RightToLeft;
        tempData.putBoolean("disable_up_down_anim", true);
        try {
            ActivityState activeState = page.pageContext.getStateManager().getTopState();
            // Switching only when the page is still on top skips a run that arrives after another
            // state has taken over; any exception from the switch is swallowed.
            if (activeState == page) {
                page.pageContext.getStateManager().switchState(page,
                        AlbumSettingPage.class, tempData);
            }
        } catch (Exception e) {
        }
    }
}
