/*
 * Shows nearby Wi-Fi access points by SSID. onCreate loads the cached scan results, starts a new
 * scan and binds the adapter. The receiver is registered between onResume and onPause. When
 * results arrive, it replaces scanResults and refreshes the adapter. The adapter and receiver read
 * this activity's package fields directly.
 */
package com.welrevia.sync;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.peltevik.common.uilib.QActivity;

import java.util.List;

/**
 * list all wifi access point nearby.
 *
 */
public class WifiListActivity extends QActivity {
    WifiManager wifiManager;
    ScanResultReceiver scanReceiver;
    List scanResults;
    /**
     * Built during field initialization, before onCreate, so it must not touch scanResults or
     * mInflater until the list first draws.
     */
    WifiListAdapter adapter = new WifiListAdapter(this);
    LayoutInflater mInflater;
    private ListView listView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scanReceiver = new ScanResultReceiver(this);
        setContentView(R.layout.wifilist);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // Reading cached results before startScan lets the list show the last known networks at
        // once, before the new scan finishes.
        scanResults = wifiManager.getScanResults();
        wifiManager.startScan();

        // Must be set before the ListView asks the adapter for rows, because getView inflates with
        // it.
        mInflater = LayoutInflater.from(this);
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }

    protected void onResume() {
        super.onResume();
        registerReceiver(scanReceiver,
                new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume; scan broadcasts that arrive while paused are not
        // received.
        unregisterReceiver(scanReceiver);
    }
}
