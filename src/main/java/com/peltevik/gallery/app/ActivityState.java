package com.peltevik.gallery.app;

import android.content.Intent;
import android.os.Bundle;

import com.peltevik.gallery.ui.GLView;

/**
 * A gallery page: a screen of the Gallery Activity that the StateManager starts with a Bundle and
 * keeps on its stack.
 */
public abstract class ActivityState {
    public AppBridge pageContext;
    private Bundle data;
    int resultCode = 0;
    Intent resultData;

    /** The colour behind the page; 0 keeps the root's own. */
    protected int getLayoutId() {
        return 0;
    }

    public void onCreate(Bundle data, Bundle restoreState) {
        this.data = data;
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }

    public void onBackPressed() {
        pageContext.getStateManager().finishState(this);
    }

    public Bundle getData() {
        return data;
    }

    protected void setStateResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.resultData = data;
    }

    protected void setContentPane(GLView content) {
        if (getLayoutId() != 0) {
            pageContext.getGLRoot().setBackgroundColor(pageContext.getResources().getColor(getLayoutId()));
        }
        pageContext.getGLRoot().setContentPane(content);
    }
}
