/*
 * Root GL view for the page: lays out the photo view and the optional film strip, and pushes its
 * contents back by a small z offset around the view centre.
 */
package com.peltevik.gallery.app.viewactions;

import com.peltevik.gallery.ui.GLCanvas;
import com.peltevik.gallery.ui.GLView;
import com.peltevik.gallery.util.DensityUtils;

class OverlayLayoutView extends GLView {
	
	/**
	 * 4x4 transform recomputed on each layout pass and applied in render.
	 */
	private final float[] matrix = new float[16];
	
	private float zOffset = DensityUtils.toPixelsF(0.3F);

	final MovieViewController page;

	OverlayLayoutView(MovieViewController page) {
		this.page = page;
	}

	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		page.photoView.layout(0, 0, right - left, bottom - top);
		if (page.filmStripVisible)
			page.filmStrip.layout(left, page.actionBarController.getTopHeight(), right, bottom);
		DensityUtils.translateMatrix(matrix, (right - left) / 2, (bottom - top) / 2, -zOffset);
	}

	protected void render(GLCanvas canvas) {
		// The matrix is applied between save and restore, so it affects only the rendering of this
		// view's children.
		canvas.save(2);
		canvas.multiplyMatrix(matrix, 0);
		super.render(canvas);
		canvas.restore();
	}
}
