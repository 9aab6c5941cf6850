/*
 * A settings tab is built from an inflated layout with three rows, and each row click opens
 * another screen. onResume hides both action bars, adds the layout to the gallery_pages container,
 * and registers the page for tab changes. onPause removes the layout again. onPageSelected passes
 * a newly selected tab to Gallery only while this page is on top.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peltevik.gallery.R;
import com.peltevik.gallery.app.ActivityState;

/**
 * The album settings tab: opens the hidden-folder manager, the photo size setting and the about
 * screen.
 */
public class AlbumSettingPage extends ActivityState implements PageSelectionListener, View.OnClickListener {
    private View content;

    @Override
    public void onCreate(Bundle data, Bundle restoreState) {
        super.onCreate(data, restoreState);
        // The layout is inflated once and reused, so the same view is added on each resume and
        // removed on each pause.
        content = View.inflate(pageContext.activity, R.layout.album_setting, null);
        content.findViewById(R.id.setting_hidden_folders).setOnClickListener(this);
        content.findViewById(R.id.setting_photo_size).setOnClickListener(this);
        content.findViewById(R.id.setting_about).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActionBarController actionBar = ActionBarController.getInstance(pageContext.activity);
        actionBar.clear();
        // Both bars are hidden, so the settings layout fills the page container.
        actionBar.setTopVisibility(View.GONE);
        actionBar.setBottomVisibility(View.GONE);
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).addView(content);
        ((Gallery) pageContext.activity).pageSelectionListener = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ((ViewGroup) pageContext.findViewById(R.id.gallery_pages)).removeView(content);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.setting_hidden_folders) {
            Bundle data = new Bundle();
            // The hidden-folder manager opens on the "/scan" media set.
            data.putString("media-path", "/scan");
            pageContext.getStateManager().startPage(this, AlbumSetFilterPage.class, data);
        } else if (view.getId() == R.id.setting_photo_size) {
            pageContext.activity.startActivity(new Intent(pageContext.activity, ChangePhotoSize.class));
        } else {
            pageContext.activity.startActivity(new Intent(pageContext.activity, AboutActivity.class));
        }
    }

    @Override
    public void onPageSelected(int tab) {
        // Tab 3 is this page itself; another tab is opened through Gallery only when this page is
        // the top state.
        if (tab != 3 && pageContext.getStateManager().getTopState() == this) {
            ((Gallery) pageContext.activity).openTab(tab);
        }
    }
}
