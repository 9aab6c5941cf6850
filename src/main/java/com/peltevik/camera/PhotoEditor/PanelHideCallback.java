/*
 * Runs when hidePanel's slide-out ends and picks the apply path. If the toolbar can undo, it shows
 * the spinner and asks the image thread to render the panel's chain, and the chain continues in
 * PanelShowCallback. Otherwise it slides detailContainer back at once and cleans up in
 * PanelHideEndCallback.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class PanelHideCallback
  implements AnimationEndListener
{
  final BaseEffectPanel panel;
  final ImageProcessThread process;
  
  PanelHideCallback(BaseEffectPanel paramBaseEffectPanel, ImageProcessThread paramImageProcessThread)
  {
    this.panel = paramBaseEffectPanel;
    this.process = paramImageProcessThread;
  }
  
  @Override
  public void onAnimationEnd()
  {
    // canUndo is read again here, at the end of the animation, not reused from hidePanel.
    if (this.panel.toolbar.canUndo())
    {
      this.panel.toolbar.showSpinner();
      // The request passes the chain returned by getRenderChain, which is null if the panel never
      // opened.
      this.process.setRequest(this.process.createRequest(2, null, new PanelShowCallback(this), this.panel.getRenderChain(), false));
      return;
    }
    this.panel.detailContainer.setVisibility(View.VISIBLE);
    AnimationHelper.slideViews(null, 0.0F, 1.0F, this.panel.detailContainer, 1.0F, 0.0F, 0, new PanelHideEndCallback(this));
  }
}
