package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltevik.camera.PhotoEditor.filter.EffectFilter;

/** An auto-enhance button: applies its EffectFilter (auto enhance, auto food) to the photo at once. */
public class OptimizeAction extends EffectAction {
    public EffectFilter optimizeEffect;

    public OptimizeAction(Context context, AttributeSet attrs) {
        super(context, attrs);
        interactive = false;
        actionName = "OptimizeAction";
    }

    /** The button's icon (its first ImageView) and label (its first TextView). */
    public void setIconAndText(int iconRes, int textRes) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ImageView) {
                ((ImageView) getChildAt(i)).setImageResource(iconRes);
            } else if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setText(textRes);
            }
        }
    }

    @Override
    public void applyEffect() {
        applyFilter(optimizeEffect, true, true);
    }

    @Override
    public void stopEffect() {
    }
}
