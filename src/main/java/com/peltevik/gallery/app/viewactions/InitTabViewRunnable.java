/*
 * Builds the panel's tab view on the first run and reuses it afterwards. Each run points the icon
 * and label at the timeline entry when the media set is a ClusterTagTypeSet, and at the scan entry
 * otherwise. The container is left invisible, and the slide animation that ItemOperationTask later
 * starts on it is loaded.
 */
package com.peltevik.gallery.app.viewactions;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltevik.gallery.R;
import com.peltevik.gallery.scan.ClusterTagTypeSet;

class InitTabViewRunnable implements Runnable {
    final ControlPanel host;

    InitTabViewRunnable(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.tabContainer = (RelativeLayout) host.pageContext.findViewById(R.id.control_tab_view);
        // The view is inflated only while tabView is null, and tabIcon and tabLabel are found only
        // then. Later runs update the icon and label already stored on the host.
        if (host.tabView == null) {
            host.tabView = RelativeLayout.inflate(
                    host.pageContext.getAndroidContext(), R.layout.control_summary_tab, null);
            host.tabContainer.removeAllViewsInLayout();
            host.tabContainer.addView(host.tabView);
            host.tabIcon = (ImageView) host.tabView
                    .findViewById(R.id.control_tab_summary_icon);
            host.tabLabel = (TextView) host.tabView
                    .findViewById(R.id.control_tab_summary_name);
        }
        if (host.mediaSet instanceof ClusterTagTypeSet) {
            host.tabIcon.setImageResource(R.drawable.album_details_timeline);
            host.tabLabel.setText(R.string.album_details_timeline_label);
        } else {
            host.tabIcon.setImageResource(R.drawable.album_details_scan);
            host.tabLabel.setText(R.string.album_details_scan_label);
        }
        // The container stays invisible until the loaded animation is started on it.
        host.tabContainer.setVisibility(View.INVISIBLE);
        host.tabAnimation = AnimationUtils.loadAnimation(
                host.pageContext.getAndroidContext(), R.anim.control_translate_left_to_right);
    }
}
