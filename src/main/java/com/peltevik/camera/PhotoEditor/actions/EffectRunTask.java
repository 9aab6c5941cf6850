/*
 * Wraps a deferred call to the effect action's runEffect, passing along the runnable captured when
 * the task was built.
 */
package com.peltevik.camera.PhotoEditor.actions;

class EffectRunTask implements Runnable {
    final EffectAction action;
    final Runnable runnable;

    EffectRunTask(EffectAction action, Runnable runnable) {
        this.action = action;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        action.runEffect(runnable);
    }
}
