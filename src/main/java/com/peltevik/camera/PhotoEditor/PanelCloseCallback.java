/*
 * Finish callback that closeSelection posts through the renderer. When it runs it sets the tool
 * factory state, drops the selection, runs the caller's runnable and hides the spinner that
 * showPanel showed.
 */
package com.peltevik.camera.PhotoEditor;

class PanelCloseCallback
  implements FinishCallback
{
  final boolean animated;
  final BaseEffectPanel panel;
  final Runnable runnable;
  
  PanelCloseCallback(BaseEffectPanel paramBaseEffectPanel, boolean paramBoolean, Runnable paramRunnable)
  {
    this.panel = paramBaseEffectPanel;
    this.animated = paramBoolean;
    this.runnable = paramRunnable;
  }
  
  @Override
  public void onFinished()
  {
    if (this.panel.photoView.getRootView().findViewById(2131690007) != null) {
      // With animated true the factory is deactivated, with false it is activated, and only when
      // that view exists.
      this.panel.toolFactory.setActive(!this.animated);
    }
    // Cleared before the runnable runs, so the runnable sees no selection.
    this.panel.selectedAction = null;
    if (this.runnable != null) {
      this.runnable.run();
    }
    this.panel.toolbar.hideSpinner();
  }
}
