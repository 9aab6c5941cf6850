/*
 * Handles clicks on the third filter tab. If it is the current tab, the click toggles its group
 * panel. Otherwise the click fills the third group's list on first use and switches to it. The
 * tabs are disabled until the end listener of the chosen animation re-enables them.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.LinearLayout;

import com.travel.filter.FilterManager;

import java.util.Vector;

class ThirdFilterTabListener implements View.OnClickListener {
    final FilterPanel panel;

    ThirdFilterTabListener(FilterPanel filterPanel) {
        this.panel = filterPanel;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.currentTab == 2130903163) {
            // 0 is View.VISIBLE, so a shown group slides out and the tab is deselected. currentTab
            // is unchanged, so the next click slides the group back in.
            if (this.panel.thirdGroupPanel.getVisibility() == 0) {
                this.panel.setTabsEnabled(false);
                this.panel.panelView.findViewById(2131690048).setSelected(false);
                AnimationHelper.slideViews(this.panel.thirdGroupPanel, 0.0f, 1.0f, null, 1.0f, 0.0f, 0, new ThirdTabHideEndListener(this));
                return;
            }
            this.panel.setTabsEnabled(false);
            this.panel.panelView.findViewById(2131690048).setSelected(true);
            AnimationHelper.slideViews(null, 0.0f, 1.0f, this.panel.thirdGroupPanel, 1.0f, 0.0f, 0, new ThirdTabShowEndListener(this));
            return;
        }
        // The list is built once per open from group 2, so the group list needs at least three
        // entries.
        if (this.panel.thirdGroupList == null) {
            this.panel.thirdGroupList = (LinearLayout) this.panel.panelView.findViewById(2131690055);
            Vector filterGroupList = FilterManager.getFilterGroupList();
            this.panel.addFilterViews(this.panel.thirdGroupList, ((FilterManager.FilterGroup) filterGroupList.get(2)).mFilterList);
        }
        this.panel.setTabsEnabled(false);
        this.panel.selectTab(view, 2130903163);
        // The open group, possibly null, slides out while the third group slides in.
        AnimationHelper.slideViews(this.panel.openPanel, 0.0f, 1.0f, this.panel.thirdGroupPanel, 1.0f, 0.0f, 0, new ThirdTabSwitchEndListener(this));
    }
}
