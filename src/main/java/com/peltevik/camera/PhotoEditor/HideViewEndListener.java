/*
 * After a hide animation, this sets the given view to GONE, shows the menu's current panel again
 * and reports the menu hidden to its listener.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.View;

class HideViewEndListener implements AnimationEndListener {
    final EffectsDetailMenu menu;
    final View hiddenView;

    HideViewEndListener(EffectsDetailMenu effectsDetailMenu, View view) {
        this.menu = effectsDetailMenu;
        this.hiddenView = view;
    }

    @Override
    public void onAnimationEnd() {
        this.hiddenView.setVisibility(View.GONE);
        this.menu.currentPanel.setVisibility(View.VISIBLE);
        this.menu.menuListener.onHidden();
    }
}
