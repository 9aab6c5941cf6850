package com.peltevik.camera.PhotoEditor;

/** Pinch on the photo view: zooms the photo, then keeps it within the view's bounds. */
class PhotoViewTouchHandler extends TouchListener {
    final PhotoView view;

    PhotoViewTouchHandler(PhotoView view) {
        this.view = view;
    }

    @Override
    public boolean onScale(GestureController detector) {
        view.setScale(view.renderer.scale * detector.getScaleFactor());
        return true;
    }

    @Override
    public void onScaleEnd(GestureController detector) {
        view.clampToBounds();
    }
}
