package com.peltevik.camera.PhotoEditor;

import com.travel.filter.QImage;

/** One full-size state of the photo, and the edit that the next state applies to it. */
class ImageFrame {
    final ImageProcessThread owner;
    QImage image;
    EditOperation operation;

    ImageFrame(ImageProcessThread owner) {
        this.owner = owner;
    }
}
