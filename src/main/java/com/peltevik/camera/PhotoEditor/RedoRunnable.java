/*
 * Redo task: moves the last undone operation from tempStack back to doneStack, clears atTop,
 * notifies the stack change, calls undo(true), and always posts onDone.
 */
package com.peltevik.camera.PhotoEditor;

class RedoRunnable implements Runnable {
	final EditRenderer editor;
	final FinishCallback onDone;

	RedoRunnable(EditRenderer editRenderer, FinishCallback finishcallback) {
		super();
		editor = editRenderer;
		onDone = finishcallback;
	}

	@Override
	public void run() {
		if (!editor.tempStack.empty()) {
			editor.doneStack.push(editor.tempStack.pop());
			editor.atTop = false;
			editor.notifyStackChanged();
			editor.undo(true);
		}
		editor.postResult(onDone);
	}
}
