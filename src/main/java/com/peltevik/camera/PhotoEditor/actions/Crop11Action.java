/*
 * Starts a square crop. It hooks a listener into the editor's crop view, clears any earlier
 * rectangle, fixes the aspect ratio at 1 and applies an inactive crop effect, which stopEffect
 * applies again.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.CropRectEffect;

public class Crop11Action extends CropAction {
	CropRectEffect cropEffect;
	private CropView cropView;
	boolean cropDone = false;

	public Crop11Action(Context context, AttributeSet attrs) {
		super(context, attrs);
		cropMode = 2;
		actionName = "Crop11Action";
	}

	@Override
	public void applyEffect() {

		cropEffect = new CropRectEffect();
		cropDone = false;

		cropView = editor.getCropView();
		cropView.setCropListener(new Crop11Listener(this));
		cropView.setCropRect(null);
		cropEffect.setCropRect(null);
		cropView.setAspectRatio(1);
		cropEffect.setActive(false);
		applyFilter(cropEffect, false, false);
	}

	@Override
	public void stopEffect() {
		// Uses the same effect object as applyEffect and differs only in the first flag.
		applyFilter(cropEffect, true, false);
	}

}
