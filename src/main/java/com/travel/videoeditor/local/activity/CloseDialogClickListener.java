/*
 * Dialog button handler that tears down the activity the same way its cancel method does: it
 * releases the player and retriever, returns RESULT_CANCELED with no data, then finishes.
 */
package com.travel.videoeditor.local.activity;

import android.app.Activity;
import android.content.DialogInterface;

class CloseDialogClickListener implements DialogInterface.OnClickListener {
    final VideoRangeChooseActivity activity;

    CloseDialogClickListener(VideoRangeChooseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        activity.releaseResource();
        activity.setResult(Activity.RESULT_CANCELED, null);
        activity.finish();
    }
}
