/*
 * A relative layout that tells touchListener about each finger-down gesture before its children
 * handle it. It keeps the default interception result, so events still reach the children.
 */
package com.peltevik.gallery.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class FamilyCommentRootView extends RelativeLayout {
    
    TouchListener touchListener;

    public FamilyCommentRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if(ev.getAction() == MotionEvent.ACTION_DOWN && null != touchListener){
            touchListener.onTouchDown();
        }
        return super.onInterceptTouchEvent(ev);
    }
}
