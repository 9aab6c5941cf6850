/*
 * Forwards every click on the attached view to the effect action's callback, whichever view was
 * clicked.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.view.View;

class EffectClickListener implements View.OnClickListener {
    final EffectAction action;

    EffectClickListener(EffectAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        action.callback.onClick();
    }
}
