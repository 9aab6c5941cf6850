/*
 * Runs when the slide started by showDetail ends. It unlocks the effects menu and hides
 * detailContainer, which showPanel and the hide path make visible again.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class PanelDetailShowCallback
  implements AnimationEndListener
{
  final BaseEffectPanel panel;
  
  PanelDetailShowCallback(BaseEffectPanel paramBaseEffectPanel)
  {
    this.panel = paramBaseEffectPanel;
  }
  
  @Override
  public void onAnimationEnd()
  {
    this.panel.effectsMenu.unlockAll();
    this.panel.detailContainer.setVisibility(View.GONE);
  }
}
