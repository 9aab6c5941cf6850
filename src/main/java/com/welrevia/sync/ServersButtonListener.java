/*
 * Routes any click on its view to ServersActivity.onButtonClicked, whichever view it is.
 */
package com.welrevia.sync;

import android.view.View;

class ServersButtonListener implements View.OnClickListener {
    final ServersActivity activity;

    ServersButtonListener(ServersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onButtonClicked();
    }
}
