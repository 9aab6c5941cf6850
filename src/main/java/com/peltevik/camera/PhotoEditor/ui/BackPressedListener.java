/*
 * Callback interface with one method, run when the back key is handled.
 */
package com.peltevik.camera.PhotoEditor.ui;

public interface BackPressedListener {
	public void onBackPressed();
}
