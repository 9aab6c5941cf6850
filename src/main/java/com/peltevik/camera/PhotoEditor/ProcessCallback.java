package com.peltevik.camera.PhotoEditor;

/** Hands a request's result to its callback on the editor's thread. */
class ProcessCallback implements Runnable {
    final ImageProcessThread owner;
    final ImageRequest request;
    final Object result;

    ProcessCallback(ImageProcessThread owner, ImageRequest request, Object result) {
        this.owner = owner;
        this.request = request;
        this.result = result;
    }

    @Override
    public void run() {
        request.callback.onResult(result);
    }
}
