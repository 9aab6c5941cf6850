/*
 * Opens the rotate and flip panel. It inflates the layout, hooks every action in the flip group to
 * a click listener, and queues a new rotate/flip step on the host. That step is what
 * getRenderChain returns as the panel's edit.
 */
package com.peltevik.camera.PhotoEditor;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peltevik.camera.PhotoEditor.actions.EffectAction;

/** Panel 8, rotate and flip: a quarter turn either way, and mirroring across either axis. */
public class EffectMenuPanel extends BaseEffectPanel {
    private RotateFlipStep step;

    public EffectMenuPanel(PhotoEditor editor, PhotoView photoView, EffectsMenu effectsMenu, ViewGroup container, FrameLayout toolLayout,
            EditRenderer host) {
        super(editor, photoView, effectsMenu, container, toolLayout, host);
        this.toolType = 8;
    }

    /**
     * This is null until open has run.
     */
    @Override
    public EditOperation getRenderChain() {
        return step;
    }

    @Override
    public void open(int type) {
        inflateDetail(R.layout.effects_rotate_flip);
        ViewGroup actions = (ViewGroup) panelView.findViewById(R.id.photoeditor_effects_flip);
        // Every child of the flip group must be an EffectAction, or the cast throws.
        for (int i = 0; i < actions.getChildCount(); i++) {
            EffectAction action = (EffectAction) actions.getChildAt(i);
            action.setSoundEffectsEnabled(false);
            action.setCallback(new RotateFlipClickListener(this, action));
        }
        // Each open makes a new step, so a step from an earlier open is not reused. It is queued
        // before the panel is shown.
        step = new RotateFlipStep();
        host.queueAction(step);
        toolbar.onStateChanged(toolType, R.string.photoedit_rotate);
        mContainer.addView(panelView);
        showDetail(true);
    }
}
