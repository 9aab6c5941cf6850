/*
 * Undo task: pops the latest operation from doneStack and keeps it on tempStack for redo only when
 * recordStep is true. It then notifies the stack change, sets atTop and invalidates. onDone is
 * posted even when nothing was undone.
 */
package com.peltevik.camera.PhotoEditor;

class UndoRunnable implements Runnable {
	final EditRenderer editor;
	final boolean recordStep;
	final FinishCallback onDone;

	UndoRunnable(EditRenderer editRenderer, boolean flag, FinishCallback finishcallback) {
		super();
		editor = editRenderer;
		recordStep = flag;
		onDone = finishcallback;
	}

	@Override
	public void run() {
		if (!editor.doneStack.empty()) {
			EditOperation editoperation = (EditOperation) editor.doneStack.pop();
			if (recordStep) {
				editor.tempStack.push(editoperation);
			}
			editor.notifyStackChanged();
			editor.atTop = true;
			editor.invalidate();
		}
		editor.postResult(onDone);
	}
}
