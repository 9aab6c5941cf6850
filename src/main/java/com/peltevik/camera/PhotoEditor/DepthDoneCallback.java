/*
 * Finish callback for a depth action. It clears the depth panel's busy flag and hides the toolbar
 * spinner, whether or not the listener showed it.
 */
package com.peltevik.camera.PhotoEditor;

class DepthDoneCallback
  implements FinishCallback
{
  final DepthActionListener listener;
  
  DepthDoneCallback(DepthActionListener paramDepthActionListener)
  {
    this.listener = paramDepthActionListener;
  }
  
  @Override
  public void onFinished()
  {
    this.listener.panel.busy = false;
    this.listener.panel.toolbar.hideSpinner();
  }
}
