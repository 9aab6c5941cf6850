/*
 * Watches the activity's content field and, after each edit, records the current selection range
 * and passes the edited text to the activity's onTextChanged; the other two callbacks do nothing.
 */
package com.peltevik.share;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
	final ShareActivity activity;
	private int selectionStart;
	private int selectionEnd;

	ContentTextWatcher(ShareActivity _a) {
		this.activity = _a;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

		selectionStart = activity.contentEdit.getSelectionStart();
		selectionEnd = activity.contentEdit.getSelectionEnd();

		// The watcher detaches itself from contentEdit here and reattaches before forwarding, so
		// it stays registered once.
		activity.contentEdit.removeTextChangedListener(activity.contentWatcher);

		activity.contentEdit.length();

		activity.contentEdit.addTextChangedListener(activity.contentWatcher);

		activity.onTextChanged(editable);

	}
}
