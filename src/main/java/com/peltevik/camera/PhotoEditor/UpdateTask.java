package com.peltevik.camera.PhotoEditor;

/** Hands the preview as it stands, as a Bitmap, to the receiver. */
class UpdateTask implements Runnable {
    final EditRenderer owner;
    final BitmapReceiver receiver;

    UpdateTask(EditRenderer owner, BitmapReceiver receiver) {
        this.owner = owner;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ImageBuffer image = owner.view.getImage();
        receiver.onBitmapReceived(image == null ? null : image.toBitmap());
    }
}
