/*
 * Handles tilt requests by cancelling the action's pending tilt, tagging its view with the
 * action's state and applying that view. Clearing first resets tiltState to 0.
 */
package com.peltevik.camera.PhotoEditor.actions;

class TiltListener implements TiltCallback {

    final TiltTouchAction action;

    TiltListener(TiltTouchAction action) {
        this.action = action;
    }

    @Override
    public void onTiltApply() {
        action.cancelTilt();
        action.view.setTag(action.state);
        action.apply(action.view, true, true);
    }

    @Override
    public void onTiltClear() {
        action.cancelTilt();
        action.state.tiltState = 0;
        action.view.setTag(action.state);
        action.apply(action.view, true, true);
    }

}
