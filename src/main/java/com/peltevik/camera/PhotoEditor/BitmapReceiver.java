/*
 * Callback interface with a single method that is handed a Bitmap.
 */
package com.peltevik.camera.PhotoEditor;

import android.graphics.Bitmap;

public interface BitmapReceiver {
   void onBitmapReceived(Bitmap bitmap);
}
