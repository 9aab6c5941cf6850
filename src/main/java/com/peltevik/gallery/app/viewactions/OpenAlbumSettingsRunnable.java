/*
 * Switches from this panel to AlbumSettingPage. First it selects tab 3, copies the page data with
 * the album-setting and disable_up_down_anim flags set, and sets the transition direction to right
 * to left.
 */
package com.peltevik.gallery.app.viewactions;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;

class OpenAlbumSettingsRunnable implements Runnable {
    final ControlPanel host;

    OpenAlbumSettingsRunnable(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.contentView.invalidate();
        Gallery.setTab(host.pageContext.getAndroidContext(), 3);
        Bundle data = new Bundle(host.getData());
        data.putBoolean("album-setting", true);
        data.putBoolean("disable_up_down_anim", true);
        StateTransitionAnimation.direction = StateTransitionAnimation.TabDirection.RightToLeft;
        // The switch happens only while this panel is the top state, so a run posted after
        // navigation has moved on does nothing; any exception ends the run without effect.
        try {
            if (host.pageContext.getStateManager().getTopState() == host) {
                host.pageContext.getStateManager().switchState(host,
                        AlbumSettingPage.class, data);
            }
        } catch (Exception e) {
        }
    }
}
