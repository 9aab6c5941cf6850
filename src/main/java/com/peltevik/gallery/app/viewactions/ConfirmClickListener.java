/*
 * Starts a new ApplySelectionTask on each dialog click, because an AsyncTask instance can be
 * executed only once.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ActionClickListener host;

    ConfirmClickListener(ActionClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        new ApplySelectionTask(this).execute();
    }
}
