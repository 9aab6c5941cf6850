package com.peltevik.camera.PhotoEditor;

import com.travel.filter.Frame;

/**
 * On the renderer's thread: applies the pending edit to the full-size photo on top of the image
 * stack (a copy of the photo before it stays below), then lets the image thread go on.
 */
class ImageCallback implements Runnable {
    final ImageProcessThread owner;

    ImageCallback(ImageProcessThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            EditOperation operation = owner.pendingRequest.operation;
            if (operation != null) {
                operation.applyFrame(new Frame(), ((ImageFrame) owner.imageStack.peek()).image);
            }
        } finally {
            owner.frameReady.open();
        }
    }
}
