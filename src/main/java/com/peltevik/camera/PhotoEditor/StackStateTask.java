package com.peltevik.camera.PhotoEditor;

/** On the editor's thread: the undo, redo and save buttons follow the edit stacks. */
class StackStateTask implements Runnable {
    final EditRenderer owner;
    final boolean hasDone;
    final boolean hasRedo;
    final boolean allRenderable;

    StackStateTask(EditRenderer owner, boolean hasDone, boolean hasRedo, boolean allRenderable) {
        this.owner = owner;
        this.hasDone = hasDone;
        this.hasRedo = hasRedo;
        this.allRenderable = allRenderable;
    }

    @Override
    public void run() {
        owner.host.onFlagsChanged(hasDone, hasRedo, allRenderable);
    }
}
