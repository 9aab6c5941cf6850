package com.peltevik.gallery.app;

import android.os.Bundle;

import com.peltevik.gallery.anim.StateTransitionAnimation;

import java.util.ArrayList;

/**
 * The stack of gallery pages in the Gallery Activity: the top page is the one resumed and shown.
 */
public class StateManager {
    private final AppBridge bridge;
    private final ArrayList<ActivityState> stack = new ArrayList<ActivityState>();
    private boolean resumed = false;

    StateManager(AppBridge bridge) {
        this.bridge = bridge;
    }

    public ActivityState getTopState() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public int getStateCount() {
        return stack.size();
    }

    /** Opens a page above the current one (which may be null on the first start). */
    public void startPage(ActivityState from, Class<? extends ActivityState> page, Bundle data) {
        if (resumed && getTopState() != null) {
            getTopState().onPause();
        }
        push(page, data);
    }

    /** Replaces the given page with a new one. */
    public void switchState(ActivityState old, Class<? extends ActivityState> page, Bundle data) {
        if (stack.remove(old)) {
            if (resumed) {
                old.onPause();
            }
            old.onDestroy();
        }
        push(page, data);
        StateTransitionAnimation.play(bridge.getGLRoot());
    }

    /** Closes a page; the one below comes back, or the Activity ends with the last page's result. */
    public void finishState(ActivityState state) {
        boolean wasTop = state == getTopState();
        removePage(state);
        if (stack.isEmpty()) {
            bridge.activity.setResult(state.resultCode, state.resultData);
            bridge.activity.finish();
        } else if (wasTop && resumed) {
            getTopState().onResume();
        }
    }

    public void removePage(ActivityState state) {
        boolean wasTop = state == getTopState();
        if (stack.remove(state)) {
            if (resumed && wasTop) {
                state.onPause();
            }
            state.onDestroy();
        }
    }

    public void resume() {
        resumed = true;
        if (getTopState() != null) {
            getTopState().onResume();
        }
    }

    public void pause() {
        resumed = false;
        if (getTopState() != null) {
            getTopState().onPause();
        }
    }

    public void destroy() {
        while (!stack.isEmpty()) {
            stack.remove(stack.size() - 1).onDestroy();
        }
    }

    private void push(Class<? extends ActivityState> page, Bundle data) {
        ActivityState state;
        try {
            state = page.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        state.pageContext = bridge;
        state.onCreate(data == null ? new Bundle() : data, null);
        stack.add(state);
        if (resumed) {
            state.onResume();
        }
    }
}
