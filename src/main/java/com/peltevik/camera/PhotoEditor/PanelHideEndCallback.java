/*
 * Cleanup at the end of the hide path that does not render. It does the same steps as
 * PanelDetailHideCallback, reaching the panel through the PanelHideCallback that created it.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;

class PanelHideEndCallback
  implements AnimationEndListener
{
  final PanelHideCallback parent;
  
  PanelHideEndCallback(PanelHideCallback paramPanelHideCallback)
  {
    this.parent = paramPanelHideCallback;
  }
  
  @Override
  public void onAnimationEnd()
  {
    this.parent.panel.toolFactory.setActive(false);
    // The instanceof test also rejects a null parent, so a panel that is already detached is left
    // alone.
    if ((this.parent.panel.panelView != null) && ((this.parent.panel.panelView.getParent() instanceof ViewGroup))) {
      ((ViewGroup)this.parent.panel.panelView.getParent()).removeView(this.parent.panel.panelView);
    }
    this.parent.panel.panelView = null;
    this.parent.panel.toolbar.refreshToolbar();
  }
}
