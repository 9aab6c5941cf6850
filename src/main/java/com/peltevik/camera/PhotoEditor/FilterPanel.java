/*
 * Builds the filter panel, which has four tabs, each with a group panel that slides in and holds
 * one view per filter of a group. open resets the tab state and hides every group. The tab
 * listeners fill a group's list lazily on its first click and animate between the groups. Taps on
 * filter views go through MicroActionClickListener, and the FilterEffectStep created in open is
 * the chain the renderer uses.
 */
package com.peltevik.camera.PhotoEditor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltevik.camera.PhotoEditor.actions.MicroAction;
import com.travel.filter.BaseFilterDes;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class FilterPanel extends BaseEffectPanel {
    View selectedItemView;
    /**
     * Holds the tab constant of the last selected tab, or 0 after open, which matches no tab.
     */
    int currentTab;
    BaseFilterDes selectedFilter;
    private FilterEffectStep filterState;
    /**
     * The group panel now shown, or null when none is; the tab end listeners set it, and a switch
     * uses it to hide the old group.
     */
    LinearLayout openPanel;
    LinearLayout firstGroupPanel;
    LinearLayout secondGroupPanel;
    LinearLayout thirdGroupPanel;
    LinearLayout fourthGroupPanel;
    /**
     * These filter lists stay null until a tab's first click fills them, so each group's views are
     * built once per open.
     */
    LinearLayout firstGroupList;
    LinearLayout secondGroupList;
    LinearLayout thirdGroupList;
    LinearLayout fourthGroupList;
    private Activity activity;

    public FilterPanel(Activity activity, PhotoView photoView, EffectsMenu effectsMenu, ViewGroup container,
            FrameLayout actionBar, EditRenderer host) {
        super((PhotoEditor) activity, photoView, effectsMenu, container, actionBar, host);
        this.activity = activity;
        this.toolType = 2;
    }

    @Override
    public void open(int mode) {
        // Because 0 matches none of the tab constants, the first click on any tab takes its
        // listener's switch path instead of the show/hide toggle.
        this.currentTab = 0;
        List toolList = new ArrayList();
        toolList.add(Integer.valueOf(2130903161));
        toolList.add(Integer.valueOf(2130903162));
        toolList.add(Integer.valueOf(2130903163));
        toolList.add(Integer.valueOf(2130903164));
        inflateTools(toolList, 2130903160);
        // They are reset so that each tab fills its list again on its first click after this open.
        this.firstGroupList = null;
        this.secondGroupList = null;
        this.thirdGroupList = null;
        this.fourthGroupList = null;
        bindTabClicks(this.panelView);
        this.firstGroupPanel = (LinearLayout) this.panelView.findViewById(2131690050);
        this.secondGroupPanel = (LinearLayout) this.panelView.findViewById(2131690052);
        this.thirdGroupPanel = (LinearLayout) this.panelView.findViewById(2131690054);
        this.fourthGroupPanel = (LinearLayout) this.panelView.findViewById(2131690056);
        this.openPanel = null;
        // All groups start hidden, matching openPanel being null.
        this.firstGroupPanel.setVisibility(View.GONE);
        this.secondGroupPanel.setVisibility(View.GONE);
        this.thirdGroupPanel.setVisibility(View.GONE);
        this.fourthGroupPanel.setVisibility(View.GONE);
        this.mContainer.addView(this.panelView);
        this.filterState = new FilterEffectStep();
        // The renderer gets the same step that getRenderChain later returns.
        this.host.queueAction(this.filterState);
        this.toolbar.onStateChanged(this.currentTab, 2131493186);
        showDetail(true);
    }

    void addFilterViews(LinearLayout linearLayout, Vector vector) {
        // A null layout, a null vector or an empty vector adds nothing. Otherwise one view is
        // appended per entry in vector order, and each element is cast to BaseFilterDes.
        if (linearLayout != null && vector != null && vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                linearLayout.addView(createFilterView((BaseFilterDes) vector.get(i)));
            }
        }
    }

    public View createFilterView(BaseFilterDes baseFilterDes) {
        MicroAction microAction = (MicroAction) this.activity.getLayoutInflater().inflate(2130903096, null);
        microAction.setSoundEffectsEnabled(false);
        // The filter is kept both as the view's tag and in its filter field, and the click
        // listener also receives it directly.
        microAction.setTag(baseFilterDes);
        microAction.setEnabled(true);
        microAction.setClickable(true);
        microAction.filter = baseFilterDes;
        microAction.setOnActionClickListener(new MicroActionClickListener(this, microAction, baseFilterDes));
        ((ImageView) microAction.findViewById(2131689700)).setImageResource(baseFilterDes.miniIconid);
        String str = baseFilterDes.label;
        // Two-character labels are spread out with a space
        if (str.length() == 2) {
            // For example, a label "ab" becomes "a b"; labels of any other length are shown
            // unchanged.
            str = str.substring(0, 1) + " " + str.substring(1, 2);
        }
        ((TextView) microAction.findViewById(2131689702)).setText(str);
        return microAction;
    }

    private void bindTabClicks(ViewGroup viewGroup) {
        viewGroup.findViewById(2131690046).setOnClickListener(new FirstFilterTabListener(this));
        viewGroup.findViewById(2131690047).setOnClickListener(new SecondFilterTabListener(this));
        viewGroup.findViewById(2131690048).setOnClickListener(new ThirdFilterTabListener(this));
        viewGroup.findViewById(2131690049).setOnClickListener(new PanelToggleListener(this));
    }

    /**
     * All four tabs are deselected first, so at most one is marked afterwards. A tab value that
     * matches none leaves every tab deselected and the title unchanged.
     */
    void selectTab(View view, int tab) {
        this.currentTab = tab;
        this.panelView.findViewById(2131690046).setSelected(false);
        this.panelView.findViewById(2131690047).setSelected(false);
        this.panelView.findViewById(2131690048).setSelected(false);
        this.panelView.findViewById(2131690049).setSelected(false);
        if (this.currentTab == 2130903161) {
            this.panelView.findViewById(2131690046).setSelected(true);
            this.toolbar.setTitleRes(2131493186);
        }
        if (this.currentTab == 2130903162) {
            this.panelView.findViewById(2131690047).setSelected(true);
            this.toolbar.setTitleRes(2131493332);
        }
        if (this.currentTab == 2130903163) {
            this.panelView.findViewById(2131690048).setSelected(true);
            this.toolbar.setTitleRes(2131493247);
        }
        if (this.currentTab == 2130903164) {
            this.panelView.findViewById(2131690049).setSelected(true);
            this.toolbar.setTitleRes(2131493258);
        }
    }

    /**
     * Tab listeners pass false before they start an animation and the end listeners pass true, so
     * no tab can start a second animation while one is running.
     */
    final void setTabsEnabled(boolean enabled) {
        this.panelView.findViewById(2131690046).setEnabled(enabled);
        this.panelView.findViewById(2131690047).setEnabled(enabled);
        this.panelView.findViewById(2131690048).setEnabled(enabled);
        this.panelView.findViewById(2131690049).setEnabled(enabled);
    }

    @Override
    public EditOperation getRenderChain() {
        return this.filterState;
    }
}
