/*
 * Obtains a MediaScanner once from the given context and hands it out; pause and resume do
 * nothing.
 */
package com.peltevik.gallery.scan;

import android.content.Context;

public class ScanHelper {
	
	private MediaScanner store;
	private Context mContext;
	
	public ScanHelper(Context context) {
		mContext = context;
		store = MediaScanner.getInstance(mContext);
	}
	
	public void pause() {

	}

	public void resume() {

	}
	
	public MediaScanner getStore() {
		return store;
	}
}
