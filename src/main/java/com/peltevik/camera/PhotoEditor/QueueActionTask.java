package com.peltevik.camera.PhotoEditor;

/** Pushes a new edit onto the done stack; a new edit drops what undo had taken back. */
class QueueActionTask implements Runnable {
    final EditRenderer owner;
    final EditOperation operation;

    QueueActionTask(EditRenderer owner, EditOperation operation) {
        this.owner = owner;
        this.operation = operation;
    }

    @Override
    public void run() {
        owner.tempStack.clear();
        owner.pushAction(operation);
    }
}
