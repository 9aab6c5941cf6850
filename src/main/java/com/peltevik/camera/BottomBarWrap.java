/*
 * RelativeLayout that scrolls its own content through a Scroller: while the scroller is still
 * running, each computeScroll pass jumps to the scroller's current offset and invalidates to
 * request another frame.
 */
package com.peltevik.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class BottomBarWrap extends RelativeLayout {

	private Scroller scroller;
	
	public BottomBarWrap(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new AccelerateInterpolator());
	}
	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			invalidate();
		}
	}
	
}
