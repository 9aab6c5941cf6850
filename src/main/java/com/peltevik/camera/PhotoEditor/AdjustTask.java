/*
 * Applies the effect's step to the edit on top of the owner's done stack and, when render is set,
 * marks the preview as at the top and re-renders it. The callback is posted at the end in every
 * case.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.FilterEffect;

/** Sets the step of the top edit and renders the preview with it; then tells the callback. */
class AdjustTask implements Runnable {
    final EditRenderer owner;
    final FilterEffect effect;
    final boolean render;
    final boolean done;
    final FinishCallback callback;

    AdjustTask(EditRenderer owner, FilterEffect effect, boolean render, boolean done, FinishCallback callback) {
        this.owner = owner;
        this.effect = effect;
        this.render = render;
        this.done = done;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With an empty done stack nothing changes and no stack change is reported, but the
        // callback still gets its result.
        if (!owner.doneStack.empty()) {
            ((EditOperation) owner.doneStack.peek()).applyStep(effect);
            if (render) {
                owner.atTop = true;
                owner.invalidate();
            }
            owner.notifyStackChanged();
        }
        owner.postResult(callback);
    }
}
