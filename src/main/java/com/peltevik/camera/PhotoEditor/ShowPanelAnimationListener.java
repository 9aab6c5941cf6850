/*
 * Runs after the show animation ends. It makes the fourth group panel visible, records it as the
 * open panel so a later switch can hide it, and enables the tabs again.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class ShowPanelAnimationListener implements AnimationEndListener {
   final PanelToggleListener parent;

   ShowPanelAnimationListener(PanelToggleListener parent) {
      this.parent = parent;
   }

   @Override
   public void onAnimationEnd() {
      this.parent.panel.fourthGroupPanel.setVisibility(View.VISIBLE);
      this.parent.panel.openPanel = this.parent.panel.fourthGroupPanel;
      this.parent.panel.setTabsEnabled(true);
   }
}
