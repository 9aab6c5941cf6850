/*
 * Exposes the activity's scanResults to the ListView, one SSID row per result. It reads the list
 * live, so the count and rows change as soon as the receiver swaps the list and calls
 * notifyDataSetChanged.
 */
package com.welrevia.sync;

import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class WifiListAdapter extends BaseAdapter {
	
    final WifiListActivity activity;
    
	WifiListAdapter(WifiListActivity activity) {
        this.activity = activity;    
    }
    
    public int getCount() {
    	// A null list counts as empty, so the ListView draws no rows instead of failing.
    	return activity.scanResults == null ? 0 : activity.scanResults.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	
        WifiItemHolder wifiItemHolder;
        // A new row is inflated only when no recycled view is offered; otherwise the holder cached
        // in the tag skips findViewById.
        if (convertView == null) {
            wifiItemHolder = new WifiItemHolder(activity);
            convertView = activity.mInflater.inflate(R.layout.wifilist_item, null);
            wifiItemHolder.ssidView = ((TextView)convertView.findViewById(R.id.ssid));      
            convertView.setTag(wifiItemHolder);
        } else {
            wifiItemHolder = (WifiItemHolder)convertView.getTag();
        }
        
        // The list is a raw List, so each element is cast to ScanResult before its SSID is read.
        wifiItemHolder.ssidView.setText(((ScanResult) (activity.scanResults.get(position))).SSID);
        // A new listener is created on every bind, including for recycled rows, and it replaces
        // the one set before.
        wifiItemHolder.ssidView.setOnClickListener(new ItemClickListener(this));
        
        return convertView;
    }
}
