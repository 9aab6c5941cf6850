/*
 * A restorable main menu of four buttons whose clicks go through SelectGuardRunnable to an
 * IndexCallback, each with a fixed index. Locking disables the other buttons and makes
 * onInterceptTouchEvent take every touch before the children see it. unlockAll enables them again.
 * bindListener and the lock methods look up child views by id, so they need those views to exist.
 */
package com.peltevik.camera.PhotoEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.peltevik.camera.R;
import com.peltevik.camera.PhotoEditor.ui.RestorableView;

public class EffectsMenu extends RestorableView {
    /**
     * True while the menu is locked; while it is set, onInterceptTouchEvent claims all touches for
     * this view.
     */
    boolean locked = false;
    Object lock = new Object();

    public EffectsMenu(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.menu;
    }

    /**
     * Index mapping: crop 2, adjust 1, filter 8, HD 7. It ends by unlocking, so the menu starts
     * out usable.
     */
    public void bindListener(IndexCallback callback) {
        addButton(callback, R.id.menu_crop_started, 2);
        addButton(callback, R.id.menu_adjust, 1);
        addButton(callback, R.id.menu_filter_started, 8);
        addButton(callback, R.id.menu_hd_started, 7);
        this.unlockAll();
    }

    /**
     * Pressing locks with id 0. No button has that id, so adjust, filter and HD are all disabled
     * and crop is hidden. Releasing unlocks all of them.
     */
    @Override
    public void setPressed(boolean pressed) {
        synchronized (lock) {
            this.locked = pressed;
        }
        locked = pressed;
        if (!pressed) {
            unlockAll();
        } else {
            lockOthers(0);
        }
    }

    public boolean isLocked() {
        return this.locked;
    }


    /**
     * buttonId is the view id of the button that stays active. Crop is hidden rather than
     * disabled.
     */
    public void lockOthers(int buttonId) {
        synchronized (lock) {
            locked = true;
        }
        if (buttonId != R.id.menu_crop_started) {
            findViewById(R.id.menu_crop_started).setVisibility(View.GONE);
        }
        if (buttonId != R.id.menu_adjust) {
            ((LinearLayout) findViewById(R.id.menu_adjust)).setEnabled(false);
        }
        if (buttonId != R.id.menu_filter_started) {
            ((LinearLayout) findViewById(R.id.menu_filter_started)).setEnabled(false);
        }
        if (buttonId != R.id.menu_hd_started) {
            ((LinearLayout) findViewById(R.id.menu_hd_started)).setEnabled(false);
        }
    }

    public void unlockAll() {
        this.locked = false;
        // Crop is hidden here as well, so after an unlock only adjust, filter and HD are offered.
        findViewById(R.id.menu_crop_started).setVisibility(View.GONE);
        findViewById(R.id.menu_adjust).setEnabled(true);
        findViewById(R.id.menu_filter_started).setEnabled(true);
        findViewById(R.id.menu_hd_started).setEnabled(true);
    }

    /**
     * While locked the touch is intercepted and children never receive it; otherwise the parent
     * class decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        boolean locked = false;
        locked = this.locked;
        if (locked) {
            locked = true;
        } else {
            locked = super.onInterceptTouchEvent(motionEvent);
        }
        return locked;
    }

    /**
     * paramInt is the index that SelectGuardRunnable passes on to the callback for this view.
     */
    private void addButton(IndexCallback callback, int viewId, int paramInt) {
        setClickAction(viewId, new SelectGuardRunnable(this, viewId, callback, paramInt));
    }
}
