/*
 * Runs when the slide started by showPanel ends. It deactivates the tool factory, detaches
 * panelView from its parent, drops the reference and refreshes the toolbar, so the next open
 * starts from a fresh inflate.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;

class PanelDetailHideCallback
  implements AnimationEndListener
{
  final BaseEffectPanel panel;
  
  PanelDetailHideCallback(BaseEffectPanel paramBaseEffectPanel)
  {
    this.panel = paramBaseEffectPanel;
  }
  
  @Override
  public void onAnimationEnd()
  {
    this.panel.toolFactory.setActive(false);
    // The instanceof test also rejects a null parent, so a panel that was never attached is
    // skipped.
    if ((this.panel.panelView != null) && ((this.panel.panelView.getParent() instanceof ViewGroup))) {
      ((ViewGroup)this.panel.panelView.getParent()).removeView(this.panel.panelView);
    }
    this.panel.panelView = null;
    this.panel.toolbar.refreshToolbar();
  }
}
