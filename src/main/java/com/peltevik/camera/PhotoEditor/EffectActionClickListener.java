/*
 * Handles a tap on an optimize action in EffectsPanel. Unless the panel is busy, it moves the
 * selection to this action and prepares the tool layout. For some actions it disables the toolbar
 * buttons. It then applies the action with a finish callback that clears busy and re-enables the
 * buttons.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;
import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;
import com.peltevik.camera.PhotoEditor.actions.OptimizeAction;

class EffectActionClickListener implements EffectCallback {
    final EffectsPanel panel;
    final EffectAction action;

    EffectActionClickListener(EffectsPanel effectsPanel, EffectAction effectAction) {
        this.panel = effectsPanel;
        this.action = effectAction;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onClick() {
        // busy stays true until ActionClickFinishCallback runs, so taps made while an action is
        // still applying do nothing.
        if (!this.panel.busy) {
            this.panel.busy = true;
            if (this.panel.mContainer.getRootView().findViewById(2131690007) != null) {
                this.panel.toolFactory.setActive(true);
            }
            if (this.panel.selectedAction != null) {
                this.panel.selectedAction.setSelected(false);
            }
            this.panel.selectedAction = this.action;
            this.panel.selectedAction.setSelected(true);
            this.panel.toolbar.enableEffectsButton();
            if (this.action.hasToolLayout()) {
                this.panel.toolLayout.removeAllViews();
                this.panel.toolLayout.setVisibility(View.VISIBLE);
            }
            // With the two actions EffectsPanel adds, the action with filter id 0 disables the
            // buttons and the id 2 action leaves them enabled.
            if ((this.panel.selectedAction instanceof OptimizeAction)
                    && ((OptimizeAction) this.panel.selectedAction).optimizeEffect.getId() != 2) {
                this.panel.toolbar.disableButtons();
            }
            // The callback is set before apply so it is in place by the time the action ends.
            this.panel.selectedAction.setFinishCallback(new ActionClickFinishCallback(this));
            this.panel.selectedAction.apply(this.panel.host, this.panel.toolFactory);
        }
    }
}
