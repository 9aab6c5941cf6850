/*
 * Clears the effects panel's busy flag when the started action finishes, so the next item click is
 * accepted.
 */
package com.peltevik.camera.PhotoEditor;

class ResetFlagCallback implements FinishCallback {
   final FrameEffectClickListener parent;

   ResetFlagCallback(FrameEffectClickListener parent) {
      this.parent = parent;
   }

   @Override
   public void onFinished() {
      this.parent.outer.busy = false;
   }
}
