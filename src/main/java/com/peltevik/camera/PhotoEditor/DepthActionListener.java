/*
 * Click handler for depth actions. It uses the same busy and selection hand-off as the crop
 * listener, except that any click is taken while the panel is not busy, including a click on the
 * action already selected. For an OptimizeAction whose effect id is not 2 it also shows the
 * spinner, which DepthDoneCallback hides.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;
import com.peltevik.camera.PhotoEditor.actions.OptimizeAction;

class DepthActionListener
  implements EffectCallback
{
  final EffectAction action;
  final DepthMenuController panel;
  
  DepthActionListener(DepthMenuController paramDepthMenuController, EffectAction paramEffectAction)
  {
    this.panel = paramDepthMenuController;
    this.action = paramEffectAction;
  }
  
  @Override
  public void onClick()
  {
    if (!this.panel.busy)
    {
      this.panel.busy = true;
      // Looks the view up from mContainer's root, where the crop listener uses panelView's root.
      if (this.panel.mContainer.getRootView().findViewById(2131690007) != null) {
        this.panel.toolFactory.setActive(true);
      }
      if (this.panel.selectedAction != null) {
        this.panel.selectedAction.setSelected(false);
      }
      this.panel.selectedAction = this.action;
      this.panel.selectedAction.setSelected(true);
      this.panel.toolbar.enableEffectsButton();
      if (this.action.hasPanel())
      {
        this.panel.toolLayout.removeAllViews();
        this.panel.toolLayout.setVisibility(View.VISIBLE);
      }
      // The spinner is shown only for that case, but DepthDoneCallback hides it after every
      // action.
      if (((this.panel.selectedAction instanceof OptimizeAction)) && (((OptimizeAction)this.panel.selectedAction).optimizeEffect.getId() != 2)) {
        this.panel.toolbar.showSpinner();
      }
      this.panel.selectedAction.setFinishCallback(new DepthDoneCallback(this));
      this.panel.selectedAction.start(this.panel.host, this.panel.toolFactory);
    }
  }
  
  @Override
  public void onComplete() {}
}
