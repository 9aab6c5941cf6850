/*
 * Replaces this panel with a new ControlPanel on the timeline cluster path. First it selects tab
 * 0, sets the transition direction to left to right and copies the page data with
 * disable_up_down_anim set.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;
import com.peltevik.gallery.scan.ClusterTagTypeSet;
import com.peltevik.gallery.util.GalleryConstants;

class OpenTimelineRunnable implements Runnable {
    final ControlPanel host;

    OpenTimelineRunnable(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        Gallery.setTab(host.pageContext.getAndroidContext(), 0);
        Bundle data = new Bundle(host.getData());
        data.putBoolean("disable_up_down_anim", true);
        if (host.mediaSet == null
                || !(host.mediaSet instanceof ClusterTagTypeSet)) {
            StateTransitionAnimation.direction = StateTransitionAnimation.TabDirection.LeftToRight;
        } else {
            StateTransitionAnimation.direction = StateTransitionAnimation.TabDirection.LeftToRight;
        }
        // With DEFAULT_BUCKET_ID b, the path is /cluster/{/local/image/b}/mytime; every other
        // extra comes from the current page data.
        data.putString("media-path", "/cluster/{/local/image/"
                + GalleryConstants.DEFAULT_BUCKET_ID + "}/mytime");
        try {
            // The switch happens only while this panel is the top state; any exception ends the
            // run without effect.
            if (host.pageContext.getStateManager().getTopState() == host) {
                host.pageContext.getStateManager().switchState(host,
                        ControlPanel.class, data);
            }
        } catch (Exception e) {
        }
    }
}
