/*
 * Handles clicks on the second filter tab. A click while this tab is current slides its group
 * panel in or out. A click from another tab builds the second group's list on first use and
 * switches to it. The tabs stay disabled until the matching end listener runs.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.LinearLayout;

import com.travel.filter.FilterManager;

import java.util.Vector;

class SecondFilterTabListener implements View.OnClickListener {
    final FilterPanel panel;

    SecondFilterTabListener(FilterPanel filterPanel) {
        this.panel = filterPanel;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.currentTab == 2130903162) {
            // 0 is View.VISIBLE, so a visible group is hidden and the tab deselected. currentTab
            // keeps its value, so the next click shows the group again.
            if (this.panel.secondGroupPanel.getVisibility() == 0) {
                this.panel.setTabsEnabled(false);
                this.panel.panelView.findViewById(2131690047).setSelected(false);
                AnimationHelper.slideViews(this.panel.secondGroupPanel, 0.0f, 1.0f, null, 1.0f, 0.0f, 0, new SecondTabHideEndListener(this));
                return;
            }
            this.panel.setTabsEnabled(false);
            this.panel.panelView.findViewById(2131690047).setSelected(true);
            AnimationHelper.slideViews(null, 0.0f, 1.0f, this.panel.secondGroupPanel, 1.0f, 0.0f, 0, new SecondTabShowEndListener(this));
            return;
        }
        // The list is filled once per open from group 1, so the group list needs at least two
        // entries.
        if (this.panel.secondGroupList == null) {
            this.panel.secondGroupList = (LinearLayout) this.panel.panelView.findViewById(2131690053);
            Vector filterGroupList = FilterManager.getFilterGroupList();
            this.panel.addFilterViews(this.panel.secondGroupList, ((FilterManager.FilterGroup) filterGroupList.get(1)).mFilterList);
        }
        this.panel.setTabsEnabled(false);
        this.panel.selectTab(view, 2130903162);
        // The currently open group, which may be null, leaves as the second group enters.
        AnimationHelper.slideViews(this.panel.openPanel, 0.0f, 1.0f, this.panel.secondGroupPanel, 1.0f, 0.0f, 0, new SecondTabSwitchEndListener(this));
    }
}
