/*
 * Keeps a free rotation angle in degrees: applyEffect starts it at 0 and previews it. stopEffect
 * rounds the angle to a multiple of 90 and applies it with done set.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.QuarterTurnFilter;

/** Turns the photo by dragging: the angle snaps to a quarter turn. */
public class RotateAction extends EffectAction {
    RotateView rotateView;
    float rotation;
    Runnable pendingTask;
    private QuarterTurnFilter rotateEffect;

    public RotateAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        actionName = "RotateAction";
    }

    @Override
    public void applyEffect() {
        rotateEffect = new QuarterTurnFilter();
        rotation = 0;
        applyRotation(false);
    }

    @Override
    public void stopEffect() {
        snapRotation();
        applyRotation(true);
    }

    void snapRotation() {
        // For example, 130 gives round(1.44) = 1, so 90, and 135 gives round(1.5) = 2, so 180.
        rotation = Math.round(rotation / 90f) * 90f;
    }

    void applyRotation(boolean done) {
        rotateEffect.setRotation(Math.round(rotation / 90f) * 90);
        applyFilter(rotateEffect, true, done);
    }
}
