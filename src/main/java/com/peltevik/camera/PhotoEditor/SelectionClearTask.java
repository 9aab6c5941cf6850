/*
 * Deselect callback set by clearSelection. When the action runs it, it activates the tool factory
 * if that view is present, refreshes the crop on the renderer, drops the selection and then runs
 * the caller's runnable.
 */
package com.peltevik.camera.PhotoEditor;

class SelectionClearTask
  implements Runnable
{
  final BaseEffectPanel panel;
  final Runnable runnable;
  
  SelectionClearTask(BaseEffectPanel paramBaseEffectPanel, Runnable paramRunnable)
  {
    this.panel = paramBaseEffectPanel;
    this.runnable = paramRunnable;
  }
  
  @Override
  public void run()
  {
    if (this.panel.photoView.getRootView().findViewById(2131690007) != null) {
      this.panel.toolFactory.setActive(true);
    }
    this.panel.host.refreshCrop();
    // Cleared before the runnable runs, so the runnable sees no selection.
    this.panel.selectedAction = null;
    if (this.runnable != null) {
      this.runnable.run();
    }
  }
}
