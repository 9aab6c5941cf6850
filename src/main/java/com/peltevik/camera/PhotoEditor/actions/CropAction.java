/*
 * Base for the crop actions. It converts crop rectangles in unit coordinates between displayed and
 * stored orientation: setOriginalRect flips, then rotates by -rotation, and getCropRect rotates by
 * rotation, then flips, the reverse order.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

public abstract class CropAction extends EffectAction {
	protected int cropMode;
	private int rotation = 0;
	private int flipHorizontal = 0;
	private int flipVertical = 0;
	protected RectF cropRect = null;
	protected RectF originalRect = null;
	private boolean enabled = true;

	public CropAction(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	

	public void setOriginalRect(RectF rect) {
		originalRect = new RectF(rect);

		if (cropRect != null ) {
			Log.v("CropAction", cropRect.toString());
		}
		rect = new RectF(flipRect(rect,flipHorizontal, flipVertical));
		rect = rotateRect(rect, -rotation);
		cropRect = new RectF(rect);
	}

	public RectF getCropRect() {
		if (cropRect == null ) {
			return null;
		}
		// Works on a copy because rotateRect and flipRect change the rect they are given.
		RectF rect = new RectF(cropRect);
		// rotate and flip
		rect = rotateRect(rect, rotation);
		rect = flipRect(rect, flipHorizontal, flipVertical);
		return rect;
	}

	/**
	 * The angle is in degrees, and mapRect gives the bounding box. For example, at 90 the rect
	 * (0,0,0.5,1) shifts to (-0.5,-0.5,0,0.5), turns into (-0.5,-0.5,0.5,0) and shifts back to
	 * (0,0,1,0.5).
	 */
	private RectF rotateRect(RectF rect, int times) {
		RectF rect2 = new RectF();
		Matrix m = new Matrix();
		// shift so the rotation is about the center
		rect.bottom -= 0.5;
		rect.top -= 0.5;
		rect.left -= 0.5;
		rect.right -= 0.5;

		m.setRotate(times);
		m.mapRect(rect2, rect);

		// convert back to standard range
		rect2.bottom += 0.5;
		rect2.top += 0.5;
		rect2.left += 0.5;
		rect2.right += 0.5;

		return rect2;
	}

	private RectF flipRect(RectF rect, int horizontalFlips, int verticalFlips) {
		Matrix horizontalFlipMatrix = new Matrix();
		Matrix verticalFlipMatrix = new Matrix();
		// In unit coordinates this maps x to 1 - x, so a left edge of 0.2 becomes 0.8. The second
		// matrix does the same for y.
		horizontalFlipMatrix.setValues(new float[] { -1F, 0F, 1F, 0F, 1F, 0F,
				0F, 0F, 1F });
		verticalFlipMatrix.setValues(new float[] { 1F, 0F, 0F, 0F, -1F, 1F, 0F,
				0F, 1F });

		// Only odd counts flip, so two flips cancel each other.
		if (horizontalFlips % 2 == 1) {
			verticalFlipMatrix.mapRect(rect);
		}
		if (verticalFlips % 2 == 1) {
			horizontalFlipMatrix.mapRect(rect);
		}
		return rect;
	}

	public void setCropMode(int cropMode) {
		this.cropMode = cropMode;
	}

}
