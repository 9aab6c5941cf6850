/*
 * Runs after a switch animation. It hides the previously open panel if there is one, shows the
 * fourth group panel, records it as open and enables the tabs again. The null check covers the
 * case where no panel was open.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class SwitchPanelAnimationListener implements AnimationEndListener {
   final PanelToggleListener parent;

   SwitchPanelAnimationListener(PanelToggleListener parent) {
      this.parent = parent;
   }

   @Override
   public void onAnimationEnd() {
      if(this.parent.panel.openPanel != null) {
         this.parent.panel.openPanel.setVisibility(View.GONE);
      }

      this.parent.panel.fourthGroupPanel.setVisibility(View.VISIBLE);
      this.parent.panel.openPanel = this.parent.panel.fourthGroupPanel;
      this.parent.panel.setTabsEnabled(true);
   }
}
