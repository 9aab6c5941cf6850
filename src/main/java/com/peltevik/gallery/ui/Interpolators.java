/*
 * Exposes shared Android interpolator instances as static functions of a progress t from 0 to 1.
 */
package com.peltevik.gallery.ui;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public class Interpolators {
    private static final Interpolator DECELERATE = new DecelerateInterpolator();
    private static final Interpolator ACCELERATE = new AccelerateInterpolator();
    private static final Interpolator ACCELERATE_DECELERATE = new AccelerateDecelerateInterpolator();

    public static float accelerateDecelerate(float t) {
        return ACCELERATE_DECELERATE.getInterpolation(t);
    }

    /**
     * Dips from 1 to 0.8 by t = 0.5, decelerating, then climbs back to 1 at t = 1, accelerating.
     */
    public static float pulse(float t) {
        return t <= 0.5f ? (1.0f - 0.2f * DECELERATE.getInterpolation(2 * t)) : (0.8f + 0.2f * ACCELERATE.getInterpolation(2 * (t - 0.5f)));
    }
}
