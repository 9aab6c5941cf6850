/*
 * Final cleanup of the hide path that renders. It deactivates the tool factory, detaches and drops
 * panelView and refreshes the toolbar, reaching the panel through two parent links.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;

class PanelShowEndCallback
  implements AnimationEndListener
{
  final PanelShowCallback callback;
  
  PanelShowEndCallback(PanelShowCallback paramPanelShowCallback)
  {
    this.callback = paramPanelShowCallback;
  }
  
  @Override
  public void onAnimationEnd()
  {
    this.callback.parent.panel.toolFactory.setActive(false);
    // The instanceof test also rejects a null parent, so panelView is removed only when it is
    // attached.
    if ((this.callback.parent.panel.panelView != null) && ((this.callback.parent.panel.panelView.getParent() instanceof ViewGroup))) {
      ((ViewGroup)this.callback.parent.panel.panelView.getParent()).removeView(this.callback.parent.panel.panelView);
    }
    this.callback.parent.panel.panelView = null;
    this.callback.parent.panel.toolbar.refreshToolbar();
  }
}
