package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.TextureCopyEffect;

/** Flips the photo by dragging: the angles snap to a half turn (flipped) or none. */
public class FlipAction extends EffectAction {
    FlipView flipView;
    float flipX;
    float flipY;
    Runnable pendingTask;
    private TextureCopyEffect flipEffect;

    public FlipAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        actionName = "FlipAction";
    }

    @Override
    public void applyEffect() {
        flipEffect = new TextureCopyEffect();
        flipX = 0;
        flipY = 0;
        applyFlip(false);
    }

    @Override
    public void stopEffect() {
        snapFlipAngles();
        applyFlip(true);
    }

    /** Each angle to the nearest multiple of 180 degrees. */
    void snapFlipAngles() {
        flipX = Math.round(flipX / 180f) * 180f;
        flipY = Math.round(flipY / 180f) * 180f;
    }

    /** The photo mirrored on each axis turned by an odd half turn. */
    void applyFlip(boolean done) {
        flipEffect.setFlip(Math.round(flipX / 180f) % 2 != 0, Math.round(flipY / 180f) % 2 != 0);
        applyFilter(flipEffect, true, done);
    }
}
