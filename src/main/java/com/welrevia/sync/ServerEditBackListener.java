/*
 * Forwards a click to the activity's onBackPressed, so the view acts like the back key.
 */
package com.welrevia.sync;

import android.view.View;

class ServerEditBackListener implements View.OnClickListener {
    final ServerEditActivity activity;

    ServerEditBackListener(ServerEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
