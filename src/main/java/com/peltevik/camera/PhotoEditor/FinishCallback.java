/*
 * Callback with one method, run when an action is done.
 */
package com.peltevik.camera.PhotoEditor;

public interface FinishCallback {
   void onFinished();
}
