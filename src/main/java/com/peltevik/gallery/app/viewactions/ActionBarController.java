/*
 * Keeps one shared controller for the current activity's top and bottom action bar widgets, and
 * shows, hides, styles and fills them. getInstance rebuilds the controller whenever it is asked
 * for a different activity, and the activity is held only through a SoftReference. The bars and
 * the four show and hide animations are looked up lazily in ensureViews, which several methods
 * call first. Every visibility change goes through setVisibilityWithAnim, which animates only when
 * the visibility really changes.
 */
package com.peltevik.gallery.app.viewactions;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.peltevik.support.widget.FamilyalbumActionBar;

import java.lang.ref.SoftReference;

public class ActionBarController {

    /**
     * Single shared controller, replaced in getInstance when the activity differs and cleared by
     * reset.
     */
    private static ActionBarController instance;

    private Animation topHideAnim;
    private Animation topShowAnim;
    private Animation bottomHideAnim;
    private Animation bottomShowAnim;

    private FamilyalbumActionBar topActionBar;
    private FamilyalbumActionBar bottomActionBar;

    /**
     * Held softly, so this reference alone does not stop the activity from being collected under
     * memory pressure; ensureViews reads the activity back from it.
     */
    private SoftReference activityRef;

    /**
     * Views are resolved at once only for a Gallery activity; other activities get them on the
     * first call that runs ensureViews.
     */
    private ActionBarController(Activity activity) {
        activityRef = new SoftReference(activity);
        if (activity instanceof Gallery) {
            ensureViews();
        }
    }

    private void ensureViews() {
        // The lookup runs again while either bar is still null, so a bar not found earlier is
        // retried, and all four animations are reloaded on each such pass.
        if (topActionBar == null || bottomActionBar == null) {
            Activity activity = (Activity) activityRef.get();
            topActionBar = (FamilyalbumActionBar) activity.findViewById(2131689641);
            bottomActionBar = (FamilyalbumActionBar) activity.findViewById(2131689964);
            topHideAnim = AnimationUtils.loadAnimation(activity, 2130968581);
            topShowAnim = AnimationUtils.loadAnimation(activity, 2130968579);
            bottomShowAnim = AnimationUtils.loadAnimation(activity, 2130968577);
            bottomHideAnim = AnimationUtils.loadAnimation(activity, 2130968576);
        }
    }

    /**
     * The activity is compared by identity, so a call with another activity discards the old
     * controller and its bars. If the soft reference was cleared, any non-null activity compares
     * as different and a new controller is built.
     */
    public static ActionBarController getInstance(Activity activity) {
        if (instance != null && instance.activityRef != null) {
            if (activity != instance.activityRef.get()) {
                instance = null;
            }
        }
        if (instance == null) {
            instance = new ActionBarController(activity);
        }
        return instance;
    }

    /**
     * The next getInstance builds a fresh controller.
     */
    public static void reset() {
        instance = null;
    }

    /**
     * 0 until the top bar has been found, otherwise its laid-out height, which is also 0 before
     * layout.
     */
    public int getTopHeight() {
        return topActionBar == null ? 0 : topActionBar.getHeight();
    }

    public int measureTopHeight() {
        return topActionBar != null ? topActionBar.getHeight() : 0;
    }

    public static final String defaultTag = null;

    public View getTopChildView(int id) {
        return topActionBar != null ? topActionBar.inflateContent(id) : null;
    }

    public View getBottomChildView(int id) {
        return bottomActionBar != null ? bottomActionBar.inflateContent(id) : null;
    }

    public void setBottomVisibility(int visibility) {
        applyBottomVisibility(visibility, true);
    }

    public void setTopVisibility(int visibility) {
        applyTopVisibility(visibility, true);
    }

    /**
     * Visibility 0 is View.VISIBLE. Showing resolves the views first so the bar and its show
     * animation exist, while hiding acts only on a bar already found. When useAnim is false the
     * change is applied with no animation.
     */
    public void applyBottomVisibility(int visibility, boolean useAnim) {
        if (visibility == 0) {
            ensureViews();
            setVisibilityWithAnim(bottomActionBar, visibility, useAnim ? this.bottomShowAnim : null);
        } else {
            setVisibilityWithAnim(bottomActionBar, visibility, useAnim ? this.bottomHideAnim : null);
        }
    }

    /**
     * Same choice as the bottom variant but with no view lookup, so nothing happens until the top
     * bar has been resolved by another call.
     */
    public void applyTopVisibility(int visibility, boolean useAnim) {
        if (visibility == 0) {
            setVisibilityWithAnim(this.topActionBar, visibility, useAnim ? this.topShowAnim : null);
        } else {
            setVisibilityWithAnim(this.topActionBar, visibility, useAnim ? this.topHideAnim : null);
        }
    }

    /**
     * Does nothing for a null view or an unchanged visibility, so repeated calls never restart an
     * animation.
     */
    public void setVisibilityWithAnim(View view, int visibility, Animation anim) {
        if (view != null) {
            if (view.getVisibility() != visibility) {
                view.setVisibility(visibility);
                if (anim != null) {
                    view.startAnimation(anim);
                }
            }
        }
    }

    public void setTopDisplayFlags(int flags) {
        ensureViews();
        if (topActionBar != null) {
            topActionBar.setContentBackground(flags);
        }
    }

    public void setBottomDisplayFlags(int flags) {
        ensureViews();
        if (bottomActionBar != null) {
            bottomActionBar.setContentBackground(flags);
        }
    }

    /**
     * Always animates and uses INVISIBLE, so the bars keep their layout space; a bar already
     * invisible or not found is left alone.
     */
    public void hide() {
        setVisibilityWithAnim(this.topActionBar, View.INVISIBLE, this.topHideAnim);
        setVisibilityWithAnim(this.bottomActionBar, View.INVISIBLE, this.bottomHideAnim);
    }

    /**
     * Only bars already found are cleared, and their visibility is left as it is.
     */
    public void clear() {
        if (topActionBar != null) {
            topActionBar.clearContent();
        }
        if (bottomActionBar != null) {
            bottomActionBar.clearContent();
        }
    }

    /**
     * Resolves the views first, so the result is non-null once the layout holds the bar.
     */
    public FamilyalbumActionBar getTopActionBar() {
        ensureViews();
        return topActionBar;
    }

    public FamilyalbumActionBar getBottomActionBar() {
        ensureViews();
        return bottomActionBar;
    }

}
