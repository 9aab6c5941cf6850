package com.peltevik.camera.PhotoEditor;

/** Renders the edits again from the source. */
class RefreshTask implements Runnable {
    final EditRenderer owner;


    RefreshTask(EditRenderer owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.invalidate();
    }
}
