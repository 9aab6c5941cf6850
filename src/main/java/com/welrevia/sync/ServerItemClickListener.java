/*
 * Passes the clicked row's adapter id, not its position, to onServerSelected, and logs each click
 * under the "filesync" tag.
 */
package com.welrevia.sync;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class ServerItemClickListener implements AdapterView.OnItemClickListener {
    final ServersActivity activity;

    ServerItemClickListener(ServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Log.i("filesync", "into listener");
        activity.onServerSelected(id);
    }
}
