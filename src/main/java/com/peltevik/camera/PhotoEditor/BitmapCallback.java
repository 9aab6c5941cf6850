/*
 * Callback that receives a decoded bitmap, which is null when loading failed.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

public interface BitmapCallback {
   void onBitmapLoaded(Bitmap bitmap);
}
