/*
 * When the menu's animation ends, this makes the menu's current panel visible and then reports it
 * through the listener's onHidden.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class DetailMenuShowEndListener implements AnimationEndListener {
    final EffectsDetailMenu menu;

    DetailMenuShowEndListener(EffectsDetailMenu effectsDetailMenu) {
        this.menu = effectsDetailMenu;
    }

    @Override
    public void onAnimationEnd() {
        this.menu.currentPanel.setVisibility(View.VISIBLE);
        this.menu.menuListener.onHidden();
    }
}
