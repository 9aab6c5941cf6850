/*
 * When tapped, this action becomes the panel's only selected action: the previous one loses its
 * selection mark, the toolbar's effects button is enabled, and the action starts against the
 * panel's host renderer and tool factory.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;
import com.peltevik.camera.PhotoEditor.actions.EffectCallback;

/** A rotate or flip button of panel 8: the turn or mirror replaces the panel's step. */
class RotateFlipClickListener implements EffectCallback {
    final EffectMenuPanel panel;
    final EffectAction action;

    RotateFlipClickListener(EffectMenuPanel panel, EffectAction action) {
        this.panel = panel;
        this.action = action;
    }

    @Override
    public void onClick() {
        // The panel may have no selected action, and then there is nothing to clear.
        if (panel.selectedAction != null) {
            panel.selectedAction.setSelected(false);
        }
        panel.selectedAction = action;
        action.setSelected(true);
        panel.toolbar.enableEffectsButton();
        // start stores host and factory, then calls applyEffect, which sets the action's step
        // through the renderer.
        action.start(panel.host, panel.toolFactory);
    }

    @Override
    public void onComplete() {
    }
}
