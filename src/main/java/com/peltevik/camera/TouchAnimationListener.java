/*
 * Touch listener that hands each event to the owner's press animation and returns false, so the
 * event still goes on to click handling.
 */
package com.peltevik.camera;

import android.view.MotionEvent;
import android.view.View;

class TouchAnimationListener implements View.OnTouchListener {

    final FilterBarListView owner;

    TouchAnimationListener(FilterBarListView filterbar) {
        owner = filterbar;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.animateTouch(v, event);
        return false;
    }
}
