package com.peltevik.camera.PhotoEditor;

import android.net.Uri;

/** A request to the full-size image thread: 1 load, 2 apply an edit, 3 undo, 4 redo, 5 save. */
public class ImageRequest {
    final ImageProcessThread owner;
    final int type;
    final Uri uri;
    final RequestOptions callback;
    final EditOperation operation;
    final boolean withSuffix;

    ImageRequest(ImageProcessThread owner, int type, Uri uri, RequestOptions callback, EditOperation operation, boolean withSuffix) {
        this.owner = owner;
        this.type = type;
        this.uri = uri;
        this.callback = callback;
        this.operation = operation;
        this.withSuffix = withSuffix;
    }
}
