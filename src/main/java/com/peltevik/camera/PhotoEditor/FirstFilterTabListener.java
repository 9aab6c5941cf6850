/*
 * Handles clicks on the first filter tab. Clicking it while it is already current toggles its
 * group panel in or out. Clicking it from another tab fills the first group's list if needed and
 * switches to that group. Every path disables the tabs until its end listener turns them back on.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.LinearLayout;

import com.travel.filter.FilterManager;

import java.util.Vector;

class FirstFilterTabListener implements View.OnClickListener {
    final FilterPanel panel;

    FirstFilterTabListener(FilterPanel filterPanel) {
        this.panel = filterPanel;
    }

    @Override
    public void onClick(View view) {
        if (this.panel.currentTab == 2130903161) {
            // 0 is View.VISIBLE, so a shown group slides out and the tab is deselected. currentTab
            // stays the same, so the next click shows the group again.
            if (this.panel.firstGroupPanel.getVisibility() == 0) {
                this.panel.setTabsEnabled(false);
                this.panel.panelView.findViewById(2131690046).setSelected(false);
                AnimationHelper.slideViews(this.panel.firstGroupPanel, 0.0f, 1.0f, null, 1.0f, 0.0f, 0, new FirstTabHideEndListener(this));
                return;
            }
            this.panel.setTabsEnabled(false);
            this.panel.panelView.findViewById(2131690046).setSelected(true);
            AnimationHelper.slideViews(null, 0.0f, 1.0f, this.panel.firstGroupPanel, 1.0f, 0.0f, 0, new FirstTabShowEndListener(this));
            return;
        }
        // The list is built once per open from group 0 of FilterManager's group list.
        if (this.panel.firstGroupList == null) {
            this.panel.firstGroupList = (LinearLayout) this.panel.panelView.findViewById(2131690051);
            Vector filterGroupList = FilterManager.getFilterGroupList();
            this.panel.addFilterViews(this.panel.firstGroupList, ((FilterManager.FilterGroup) filterGroupList.get(0)).mFilterList);
        }
        this.panel.setTabsEnabled(false);
        this.panel.selectTab(view, 2130903161);
        // The group now open, or null, goes in the leaving slot and the first group goes in the
        // entering slot.
        AnimationHelper.slideViews(this.panel.openPanel, 0.0f, 1.0f, this.panel.firstGroupPanel, 1.0f, 0.0f, 0, new FirstTabSwitchEndListener(this));
    }
}
