package com.peltevik.camera.PhotoEditor;

/**
 * Runs when the switch animation ends. The old panel is hidden only if one was open (8 is
 * View.GONE).
 */
class SwitchPanelAnimationListener implements AnimationEndListener {
   final PanelToggleListener parent;

   SwitchPanelAnimationListener(PanelToggleListener parent) {
      this.parent = parent;
   }

   @Override
   public void onAnimationEnd() {
      if(this.parent.panel.openPanel != null) {
         this.parent.panel.openPanel.setVisibility(8);
      }

      // The new panel becomes openPanel, so the next switch hides it.
      this.parent.panel.fourthGroupPanel.setVisibility(0);
      this.parent.panel.openPanel = this.parent.panel.fourthGroupPanel;
      this.parent.panel.setTabsEnabled(true);
   }
}
