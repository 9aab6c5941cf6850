/*
 * Switches from this panel to AlbumSetPage on the /scan path. First it selects tab 2 and copies
 * the page data with disable_up_down_anim set.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;
import com.peltevik.gallery.scan.ClusterTagTypeSet;

class OpenScanRunnable implements Runnable {
    final ControlPanel host;

    OpenScanRunnable(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        Gallery.setTab(host.pageContext.getAndroidContext(),
                2);
        Bundle data = new Bundle(host.getData());
        data.putString("media-path", "/scan");
        data.putBoolean("disable_up_down_anim", true);
        try {
            // A null set or any set other than ClusterTagTypeSet slides right to left; a
            // ClusterTagTypeSet slides left to right.
            if (host.mediaSet == null
                    || !(host.mediaSet instanceof ClusterTagTypeSet)) {
                StateTransitionAnimation.direction =
                        StateTransitionAnimation.TabDirection.RightToLeft;
            } else {
                StateTransitionAnimation.direction =
                        StateTransitionAnimation.TabDirection.LeftToRight;
            }
            // The switch happens only while this panel is the top state; any exception ends the
            // run without effect.
            if (host.pageContext.getStateManager().getTopState() == host) {
                host.pageContext.getStateManager().switchState(host,
                        AlbumSetPage.class, data);
            }
        } catch (Exception e) {
        }
    }
}
