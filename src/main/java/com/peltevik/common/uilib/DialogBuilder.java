/*
 * Fluent wrapper around one QDialog created in the constructor. Each setter forwards to that
 * dialog and returns the builder so calls can be chained. getDialog hands back the dialog without
 * showing it, and show() displays it and returns it.
 */
package com.peltevik.common.uilib;

import android.content.Context;
import android.content.DialogInterface;

public class DialogBuilder {

	private QDialog dialog;
	
	public DialogBuilder(Context context) {
		dialog = new QDialog(context);
	}
	
	public DialogBuilder setTitle(int resId) {
		dialog.setTitle(resId);
		
		return this;
	}
	
	public DialogBuilder setMessageId(int resId) {
		dialog.setMessageId(resId);
		
		return this;
	}
	
	public DialogBuilder setMessage(CharSequence msg) {
		dialog.setMessage(msg);
		
		return this;
	}
	
	public DialogBuilder setIcon(int resId) {
		dialog.setIcon(resId);
		
		return this;
	}
	
	public DialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		dialog.setPositiveButton(resId, listener);
		
		return this;
	}
	
	public DialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
		dialog.setNegativeButton(resId, listener);
		
		return this;
	}
	
	public DialogBuilder setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		
		return this;
	}
	
	public DialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
		dialog.setOnCancelListener(listener);
		
		return this;
	}
	
	public QDialog getDialog() {
		return dialog;
	}
	
	/**
	 * QDialog.show hides whatever title, message or buttons were left empty, so all setters should
	 * be called before this.
	 */
	public QDialog show() {
		dialog.show();
		
		return dialog;
	}
}
