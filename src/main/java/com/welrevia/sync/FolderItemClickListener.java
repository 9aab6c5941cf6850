/*
 * Forwards a tap on a folder list row to FoldersActivity.onFolderItemClick, after a log line under
 * the "filesync" tag. It passes the adapter's row id, not the position.
 */
package com.welrevia.sync;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
	final FoldersActivity activity;

	FolderItemClickListener(FoldersActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Log.i("filesync", "into listener");
		activity.onFolderItemClick(id);
	}
}
