/*
 * Dialog button listener whose only effect is to dismiss the clicked dialog, whichever button was
 * pressed.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final ControlPanel host;

    DialogDismissListener(ControlPanel host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
