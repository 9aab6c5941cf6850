package com.welrevia.sync;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TabHost;

/**
 * Tab host with two tabs, each running its own activity: OverviewActivity and ServerEditActivity.
 */
public class AndroidFileSync extends TabActivity {

	public boolean act = false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		Resources res = getResources(); // Resource object to get Drawables
		TabHost tabHost = getTabHost(); // The activity TabHost
		TabHost.TabSpec spec; // Reusable TabSpec for each tab
		Intent intent; // Reusable Intent for each tab

		// Create an Intent to launch an Activity for the tab (to be reused)
		intent = new Intent().setClass(this, OverviewActivity.class);

		// Initialize a TabSpec for each tab and add it to the TabHost
		spec = tabHost
				.newTabSpec("overview")
				.setIndicator("FTP\u7ba1\u7406",
						res.getDrawable(R.drawable.ic_tab_overview))
				.setContent(intent);
		// Tab indexes follow the order of addTab, so "overview" is index 0.
		tabHost.addTab(spec);

		// Do the same for the other tabs
		intent = new Intent().setClass(this, ServerEditActivity.class);
		spec = tabHost
				.newTabSpec("servers")
				.setIndicator("FTP\u8bbe\u7f6e",
						res.getDrawable(R.drawable.ic_tab_ftp)).setContent(intent);
		tabHost.addTab(spec);

		// Opens on the overview tab.
		tabHost.setCurrentTab(0);

	}
}
