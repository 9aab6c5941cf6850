/*
 * Handler that, for messages with what 0, puts the String in obj into the activity's title view if
 * that view exists; other codes are ignored.
 */
package com.peltevik.operation;

import android.os.Handler;
import android.os.Message;

class BrowserTitleHandler extends Handler {
    final BrowserActivity activity;

    BrowserTitleHandler(BrowserActivity browserActivity) {
        activity = browserActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (activity.titleView != null) {
                    activity.titleView.setText((String) msg.obj);
                }
            default:
        }
    }
}
