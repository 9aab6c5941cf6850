package com.peltevik.camera.PhotoEditor;

/** Runs on the GL view's thread: the photo becomes the renderer's source, and the preview is drawn again. */
class SourceTileTask implements Runnable {
    final EditRenderer renderer;
    final ImageBuffer source;

    SourceTileTask(EditRenderer renderer, ImageBuffer source) {
        this.renderer = renderer;
        this.source = source;
    }

    @Override
    public void run() {
        renderer.sourceTile = source;
        renderer.invalidate();
    }
}
