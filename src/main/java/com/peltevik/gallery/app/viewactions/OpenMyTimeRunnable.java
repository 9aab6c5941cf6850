/*
 * Switches an AlbumSetPage to ControlPanel on tab 0 with a left-to-right animation. It passes a
 * copy of the page data with the cloud flag and a cluster media path built around the default
 * bucket id.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;
import com.peltevik.gallery.app.ActivityState;
import com.peltevik.gallery.util.GalleryConstants;

class OpenMyTimeRunnable implements Runnable {
    final AlbumSetPage page;

    OpenMyTimeRunnable(AlbumSetPage tempAlbumSetPage) {
        this.page = tempAlbumSetPage;
    }

    @Override
    public void run() {
        Gallery.setTab(page.pageContext.getAndroidContext(), 0);
        Bundle tempData = new Bundle(page.getData());
        tempData.putBoolean("disable_up_down_anim", true);
        tempData.putBoolean("get-multi-content-cloud", page.multiContentCloud);
        // The direction is a static field shared by all transitions, so it is set just before the
        // switch below.
        StateTransitionAnimation.direction = StateTransitionAnimation.TabDirection.LeftToRight;
        tempData.putString("media-path", "/cluster/{/local/image/"
                + GalleryConstants.DEFAULT_BUCKET_ID + "}/mytime");
        try {
            ActivityState activeState = page.pageContext.getStateManager().getTopState();
            // As in OpenAlbumSettingRunnable, the switch happens only if this page is still on
            // top, and exceptions are dropped.
            if (activeState == page) {
                page.pageContext.getStateManager().switchState(page,
                        ControlPanel.class, tempData);
            }
        } catch (Exception e) {
        }
    }
}
