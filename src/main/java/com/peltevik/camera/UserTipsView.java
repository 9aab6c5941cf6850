/*
 * Tip overlay that swallows every touch and key event while shown. It dismisses itself, by leaving
 * its parent and hiding, when a touch ends or lands outside, when a key is released, or when the
 * back key comes up.
 */
package com.peltevik.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UserTipsView extends FrameLayout {
    public UserTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void dismiss() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        setVisibility(View.GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i = event.getAction();
        // For a MotionEvent, 1 is ACTION_UP and 4 is ACTION_OUTSIDE; the action is compared
        // unmasked.
        if (i == 1 || i == 4) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int i = event.getAction();
        if (i == 1 || i == 4) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning true without calling super keeps touches away from child views and from
        // onTouchEvent, so this override alone decides dismissal.
        int i = event.getAction();
        if (i == 1 || i == 4) {
            dismiss();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so releasing back dismisses the
        // tip before an input method sees the key.
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            dismiss();
        }
        return true;
    }
}
