/*
 * Reports the undo, redo and modified flags together in one call.
 */
package com.peltevik.camera.PhotoEditor;

public interface FlagListener {
	public void onFlagsChanged( boolean undoable, boolean redoable, boolean isModified );
}
