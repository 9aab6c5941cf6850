/*
 * Click handler that CropMenuController.bindAction attaches to each crop action. A taken click
 * marks the panel busy, moves the selection to this action, prepares the tool layout and starts
 * the action on the renderer with the panel's tool factory. CropDoneCallback clears busy when the
 * action finishes, which lets clicks through again.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;

class CropActionListener
  implements EffectCallback
{
  final EffectAction action;
  final CropMenuController panel;
  
  CropActionListener(CropMenuController paramCropMenuController, EffectAction paramEffectAction)
  {
    this.panel = paramCropMenuController;
    this.action = paramEffectAction;
  }
  
  @Override
  public void onClick()
  {
    // Any click while busy is ignored. A click on the action that is already selected is also
    // ignored, unless toolId equals 2130903155, the crop tools layout that open sets.
    if (((this.panel.toolId == 2130903155) || (this.panel.selectedAction == null) || (!this.panel.selectedAction.equals(this.action))) && (!this.panel.busy))
    {
      this.panel.busy = true;
      // The tool factory is activated only when that view exists in the window.
      if (this.panel.panelView.getRootView().findViewById(2131690007) != null) {
        this.panel.toolFactory.setActive(true);
      }
      // The old action is deselected before the new one is stored, so only one action shows as
      // selected.
      if (this.panel.selectedAction != null) {
        this.panel.selectedAction.setSelected(false);
      }
      this.panel.selectedAction = this.action;
      this.panel.selectedAction.setSelected(true);
      this.panel.toolbar.enableEffectsButton();
      // toolLayout is cleared and shown only for actions that have their own panel; otherwise it
      // keeps whatever it held.
      if (this.action.hasPanel())
      {
        this.panel.toolLayout.removeAllViews();
        this.panel.toolLayout.setVisibility(View.VISIBLE);
      }
      // Set before start, so busy can be cleared whenever the action reports it has finished.
      this.panel.selectedAction.setFinishCallback(new CropDoneCallback(this));
      this.panel.selectedAction.start(this.panel.host, this.panel.toolFactory);
    }
  }
  
  @Override
  public void onComplete() {}
}
