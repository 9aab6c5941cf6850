/*
 * Crop tool with no fixed aspect ratio: applyEffect resets the crop view's box and the
 * CropRectEffect to the whole photo, with cropping inactive. stopEffect applies the same effect
 * again with its first flag set.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.CropRectEffect;

/** Crop to a box of any shape: the crop box starts as the whole photo. */
public class FreeCropAction extends CropAction {
	CropRectEffect cropEffect;
	private CropView cropView;
	boolean cropDone = false;

	public FreeCropAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		cropMode = 1;
		actionName = "FreeCropAction";
	}

	@Override
	public void applyEffect() {
		cropDone = false;
		cropEffect = new CropRectEffect();
		cropView = editor.getCropView();
		cropView.setCropListener(new FreeCropListener(this));
		cropView.setAspectRatio(0);
		cropView.setCropRect(null);
		cropEffect.setCropRect(null);
		// While inactive, CropRectEffect copies the buffer unchanged, so the preview keeps the
		// whole photo while the box is dragged.
		cropEffect.setActive(false);
		applyFilter(cropEffect, false, false);
	}

	@Override
	public void stopEffect() {
		applyFilter(cropEffect, true, false);
	}
}
