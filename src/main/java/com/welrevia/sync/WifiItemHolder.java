/*
 * Row holder that the adapter stores as a view tag, so a recycled row reuses its SSID TextView.
 */
package com.welrevia.sync;

import android.widget.TextView;

public class WifiItemHolder {
    TextView ssidView;
    final WifiListActivity activity;

    public WifiItemHolder(WifiListActivity wifilistactivity) {
         activity = wifilistactivity;
      
    }
}
