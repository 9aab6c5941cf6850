/*
 * Handles a tap on a filter view in FilterPanel. While the panel is not busy, it moves the
 * highlight and selection from the previous view to this one. It records the view as the selected
 * action along with its filter, disables the toolbar buttons and applies the action.
 * MicroActionFinishCallback or onComplete clears busy again.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import android.widget.RelativeLayout;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;
import com.travel.filter.BaseFilterDes;

class MicroActionClickListener implements EffectCallback {
    final FilterPanel panel;
    final View itemView;
    final BaseFilterDes filter;

    MicroActionClickListener(FilterPanel filterPanel, View view, BaseFilterDes baseFilterDes) {
        this.panel = filterPanel;
        this.itemView = view;
        this.filter = baseFilterDes;
    }

    @Override
    public void onComplete() {
        this.panel.busy = false;
    }

    @Override
    public void onClick() {
        // Taps made while an earlier filter is still applying are ignored.
        if (!this.panel.busy) {
            this.panel.busy = true;
            // This is null on the first tap; background resource 0 removes the previous item's
            // highlight.
            if (this.panel.selectedItemView != null) {
                RelativeLayout relativeLayout = (RelativeLayout) this.panel.selectedItemView.findViewById(2131689701);
                if (relativeLayout != null) {
                    relativeLayout.setBackgroundResource(0);
                }
                this.panel.selectedItemView.setSelected(false);
            }
            this.itemView.findViewById(2131689701).setBackgroundResource(2130837932);
            this.itemView.setSelected(true);
            this.panel.selectedItemView = this.itemView;
            if (this.panel.mContainer.getRootView().findViewById(2131690007) != null) {
                this.panel.toolFactory.setActive(true);
            }
            this.panel.toolbar.enableEffectsButton();
            // The tapped filter view itself serves as the effect action.
            this.panel.selectedAction = (EffectAction) this.itemView;
            this.panel.selectedFilter = this.filter;
            if (this.panel.selectedAction.hasToolLayout()) {
                this.panel.toolLayout.removeAllViews();
                this.panel.toolLayout.setVisibility(View.VISIBLE);
            }
            this.panel.toolbar.disableButtons();
            // The callback is attached before apply so the run can end by clearing busy and
            // re-enabling the buttons disabled above.
            this.panel.selectedAction.setFinishCallback(new MicroActionFinishCallback(this));
            this.panel.selectedAction.apply(this.panel.host, this.panel.toolFactory);
        }
    }
}
