package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.MergeFrameFilter;

/** A frame of the frames panel: puts its frame around the photo at once. */
public class MergeFrameAction extends EffectAction {
    public MergeFrameFilter frameEffect;
    public String label;

    public MergeFrameAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        interactive = false;
        actionName = "MergeFrameAction";
    }

    @Override
    public void applyEffect() {
        applyFilter(frameEffect, true, true);
    }

    @Override
    public void stopEffect() {
    }
}
