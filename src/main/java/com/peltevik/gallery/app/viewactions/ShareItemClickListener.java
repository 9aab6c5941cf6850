/*
 * When a target is tapped, starts the share through the adapter and then dismisses the dialog.
 * Weak references keep this listener from holding either of them alive.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.lang.ref.WeakReference;

public class ShareItemClickListener implements AdapterView.OnItemClickListener {
	WeakReference dialogRef;
	WeakReference adapterRef;

	public ShareItemClickListener(ShareTargetAdapter adapter) {
		this.adapterRef = new WeakReference(adapter);
	}

	public void setDialog(Dialog dialog) {
		this.dialogRef = new WeakReference(dialog);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.adapterRef.get() != null) {
			((ShareTargetAdapter) this.adapterRef.get()).shareItem(position);
		}

		// dialogRef is set only by setDialog, which showShareDialog calls before showing the
		// dialog. It is cleared after dismissing.
		if (this.dialogRef.get() != null) {
			((Dialog)this.dialogRef.get()).dismiss();
			this.dialogRef.clear();
		}
	}   
}
