/*
 * Recomputes the histogram of the panel's chain from the photo view's current image, so
 * effectsState must already be set by open.
 */
package com.peltevik.camera.PhotoEditor;

class EffectsPanelRefresher implements Runnable {
    final EffectsPanel panel;

    EffectsPanelRefresher(EffectsPanel effectsPanel) {
        this.panel = effectsPanel;
    }

    @Override
    public void run() {
        this.panel.effectsState.updateHistogram(this.panel.photoView.getImage());
    }
}
