package com.peltevik.camera.PhotoEditor;

/** A tool without a live preview is chosen: the preview shows the edits as they stand. */
class ToolChangeTask implements Runnable {
    final EditRenderer owner;


    ToolChangeTask(EditRenderer owner) {
        this.owner = owner;

    }

    @Override
    public void run() {
        owner.atTop = true;
        owner.invalidate();
    }
}
