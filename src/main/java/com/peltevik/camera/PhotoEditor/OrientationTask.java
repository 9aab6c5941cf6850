package com.peltevik.camera.PhotoEditor;

/** The screen has turned: the preview is rendered again for it. */
class OrientationTask implements Runnable {
    final EditRenderer owner;
    final boolean portrait;

    OrientationTask(EditRenderer owner, boolean portrait) {
        this.owner = owner;
        this.portrait = portrait;
    }

    @Override
    public void run() {
        owner.invalidate();
    }
}
