/*
 * Switches the panel manager to the tool at index, skipping the call when that index already
 * equals the current mode; it always returns false.
 */
package com.peltevik.camera.PhotoEditor;

class SelectionListener implements IndexCallback {
    final EffectPanelManager owner;

    SelectionListener(EffectPanelManager panelManager) {
        this.owner = panelManager;
    }

    @Override
    public boolean select(boolean flag, int index) {
        if (this.owner.mode != index) {
            this.owner.selectTool(index);
        }
        return false;
    }
}
