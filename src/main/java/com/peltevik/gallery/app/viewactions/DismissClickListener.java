/*
 * A dialog button listener that takes no action when clicked, whatever the button or dialog.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final ActionClickListener host;

    DismissClickListener(ActionClickListener host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        return;
    }
}
