/*
 * Runs when the hide animation ends. It hides the fourth group panel, records that no panel is
 * open, and enables the tabs that the click disabled.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class HidePanelAnimationListener implements AnimationEndListener {
   final PanelToggleListener parent;

   HidePanelAnimationListener(PanelToggleListener parent) {
      this.parent = parent;
   }

   @Override
   public void onAnimationEnd() {
      this.parent.panel.fourthGroupPanel.setVisibility(View.GONE);
      this.parent.panel.openPanel = null;
      this.parent.panel.setTabsEnabled(true);
   }
}
