/*
 * Finish callback for a crop action; it clears the crop panel's busy flag so its listener accepts
 * clicks again.
 */
package com.peltevik.camera.PhotoEditor;

class CropDoneCallback
  implements FinishCallback
{
  final CropActionListener listener;
  
  CropDoneCallback(CropActionListener paramCropActionListener)
  {
    this.listener = paramCropActionListener;
  }
  
  @Override
  public void onFinished()
  {
    this.listener.panel.busy = false;
  }
}
