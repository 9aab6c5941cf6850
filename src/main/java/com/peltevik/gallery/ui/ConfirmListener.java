/*
 * A dialog button listener that hands its stored action and progress listener to
 * MenuExecutor.execute when pressed.
 */
package com.peltevik.gallery.ui;

import android.content.DialogInterface;

/**
 * The OK button of a menu action's question: runs the action.
 */
class ConfirmListener implements DialogInterface.OnClickListener {
    final MenuExecutor executor;
    final int action;
    final ProgressListener listener;

    ConfirmListener(MenuExecutor executor, int action, ProgressListener listener) {
        this.executor = executor;
        this.action = action;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button pressed is not checked, so any click here runs the action.
        executor.execute(action, listener);
    }
}
