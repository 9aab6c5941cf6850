package com.peltevik.gallery.anim;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * The slide of the next switch between tab pages: pages set the direction, and the page stack
 * plays it once on the view that draws them.
 */
public class StateTransitionAnimation {
    public enum TabDirection {
        LeftToRight, RightToLeft
    }

    public static TabDirection direction;

    public static void play(View root) {
        if (direction == null) {
            return;
        }
        float from = direction == TabDirection.LeftToRight ? -1f : 1f;
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        slide.setDuration(250);
        root.startAnimation(slide);
        direction = null;
    }
}
