package com.peltevik.gallery.anim;

/**
 * Told when an animation ends.
 */
public interface AnimationListener {
    void onAnimationEnd();
}
