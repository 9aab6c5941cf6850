/*
 * A relative layout that holds a filter list and keeps the selected filter in step with the filter
 * set that FilterManager reports. refreshFilters reloads the list. When the selected filter has
 * gone from it, refreshFilters asks the edit renderer to redraw and tells the bar listener.
 * onLayout uses a one-shot flag, and runIfReady runs the given action at once.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.peltevik.camera.FilterBarListView;
import com.travel.filter.BaseFilterDes;
import com.travel.filter.FilterManager;

import java.util.Vector;

public class EffectsBar extends RelativeLayout {
    /**
     * Mode value that the editor reads through getMode and that onLayout switches on.
     */
    private int mode;
    private EditRenderer editController;
    private ViewGroup filterListView;
    /**
     * One-shot flag: onLayout clears it after a single pass through its switch, whatever the mode.
     */
    private boolean needsLayoutUpdate;
    private BaseFilterDes selectedFilter;
    private EffectsBarListener barListener;
    private View listContainer;

    private final LayoutInflater layoutInflater;
    private boolean pendingRefresh = false;

    boolean animating = false;

    public EffectsBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        layoutInflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }
    
    public int getMode() {
        return mode;
    }

    
    /**
     * Does nothing until filterListView is set. Otherwise it pushes the updated preferred filters
     * into the list and then checks whether selectedFilter is still among them.
     */
    public void refreshFilters() {
        if (this.filterListView != null) {
            Vector updated = FilterManager.updatePreferFilters();
            FilterBarListView listView = (FilterBarListView) this.filterListView;
            listView.populateFilters(updated, false);

            // With no selected filter there is nothing to verify. Otherwise a linear scan compares
            // with equals and stops at the first match; if the new set no longer holds the filter,
            // found stays false.
            if (this.selectedFilter != null) {
                boolean found = false;
                for (int i = 0; i < updated.size(); i++) {
                    BaseFilterDes candidate = (BaseFilterDes) updated.get(i);
                    if (candidate.equals(this.selectedFilter)) {
                        found = true;
                        break;
                    }
                }
                // The renderer refresh is requested before the listener hears of the missing
                // filter. Neither editController nor barListener is null-checked, so both must be
                // set by the time a filter can go missing.
                if (!found) {
                    this.editController.requestRefresh();
                    this.barListener.onFilterMissing();
                }
            }
        }
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (this.needsLayoutUpdate) {
            switch (this.mode) {
                case 2130903152:
                case 2130903155:
                case 2130903169:
                case 2130903170:
                    if (listContainer != null
                            && (ViewGroup) listContainer.findViewById(2131690059) != null) {
                    }
                    break;
                case 2130903181:
                    if (this.selectedFilter != null) {
                    }
                    break;
                default:
                    break;
            }
            this.needsLayoutUpdate = false;
        }
    }
    /**
     * The defer flag is not read: the action runs on the calling thread before true is returned,
     * so each PhotoEditor runnable passed here has finished when the call returns.
     */
    public boolean runIfReady(final Runnable action, boolean defer) {
        action.run();
        return true;
    }


}
