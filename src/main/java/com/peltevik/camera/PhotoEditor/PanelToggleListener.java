/*
 * Click handler for the tab of the fourth filter group. If that tab is already current, the click
 * slides the group panel out or in. Otherwise it fills the group's list once, selects the tab and
 * slides from the open panel to the group panel. Each branch hands a different end listener to the
 * animation.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.LinearLayout;

import com.travel.filter.FilterManager;

import java.util.Vector;

class PanelToggleListener implements View.OnClickListener {
   final FilterPanel panel;

   PanelToggleListener(FilterPanel panel) {
      this.panel = panel;
   }

   @Override
   public void onClick(View v) {
      // While this tab is current, the click shows or hides the panel. Tabs
      // stay disabled until the animation's end listener enables them again.
      if(this.panel.currentTab == 0x7f03007c) {
         if(this.panel.fourthGroupPanel.getVisibility() == View.VISIBLE) {
            this.panel.setTabsEnabled(false);
            this.panel.panelView.findViewById(0x7f0f0241).setSelected(false);
            AnimationHelper.slideViews(this.panel.fourthGroupPanel, 0f, 1f, null, 1f, 0f, 0, new HidePanelAnimationListener(this));
         } else {
            this.panel.setTabsEnabled(false);
            this.panel.panelView.findViewById(0x7f0f0241).setSelected(true);
            AnimationHelper.slideViews(null, 0f, 1f, this.panel.fourthGroupPanel, 1f, 0f, 0, new ShowPanelAnimationListener(this));
         }

      } else {
         // The list is filled on the first switch only; later switches reuse the views already
         // added.
         if(this.panel.fourthGroupList == null) {
            this.panel.fourthGroupList = (LinearLayout)this.panel.panelView.findViewById(0x7f0f0249);
            Vector list = FilterManager.getFilterGroupList();
            // Index 3 is the fourth group, so getFilterGroupList must hold at least four groups or
            // this throws.
            FilterManager.FilterGroup group = (FilterManager.FilterGroup) list.get(3);
            this.panel.addFilterViews(this.panel.fourthGroupList, group.mFilterList);
         }

         this.panel.setTabsEnabled(false);
         // The tab is selected before the animation starts, so currentTab already matches while
         // the slide runs.
         this.panel.selectTab(v, 0x7f03007c);
         AnimationHelper.slideViews(this.panel.openPanel, 0f, 1f, this.panel.fourthGroupPanel, 1f, 0f, 0, new SwitchPanelAnimationListener(this));
      }

   }
}
