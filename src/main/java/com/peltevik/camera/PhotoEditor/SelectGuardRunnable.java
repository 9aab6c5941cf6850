/*
 * Selects the item at index through the callback unless its view is already selected or the menu
 * is locked. A successful pass sets the menu's locked flag, so later runs return early until that
 * flag is cleared.
 */
package com.peltevik.camera.PhotoEditor;

class SelectGuardRunnable implements Runnable {
    final EffectsMenu menu;
    final int viewId;
    final IndexCallback callback;
    final int index;

    SelectGuardRunnable(EffectsMenu effectsMenu, int viewId, IndexCallback indexCallback, int index) {
        this.menu = effectsMenu;
        this.viewId = viewId;
        this.callback = indexCallback;
        this.index = index;
    }

    @Override
    public void run() {
        boolean isSelected = this.menu.findViewById(this.viewId).isSelected();
        // Only the first selection gets through until the menu is unlocked again
        synchronized (this.menu.lock) {
            if (isSelected || this.menu.locked) {
                return;
            }
            this.menu.locked = true;
        }
        // The call is made outside the synchronized block, so the lock is not held during
        // selection.
        this.callback.select(false, this.index);
    }
}
