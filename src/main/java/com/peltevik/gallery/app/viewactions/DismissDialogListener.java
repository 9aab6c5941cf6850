/*
 * OK-button handler for ContentPickPage error dialogs; a click only dismisses the dialog that
 * delivered it.
 */
package com.peltevik.gallery.app.viewactions;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ContentPickPage page;

    DismissDialogListener(ContentPickPage page) {
        this.page = page;
    }

    public void onClick(DialogInterface dialog, int paramInt) {
        dialog.dismiss();
    }
	
}
