/*
 * Starts a crop locked to an aspect ratio chosen by the caller. It hooks a listener into the
 * editor's crop view and applies an inactive crop effect, which stopEffect applies again.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.CropRectEffect;

public class Crop23Action extends CropAction {
	CropRectEffect cropEffect;
	private CropView cropView;
	boolean cropDone = false;
	/**
	 * Only applyEffect reads this value, so setCropRatio must be called before it. Otherwise the
	 * ratio passed to the crop view is 0.
	 */
	private float cropRatio;

	public Crop23Action(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	@Override
	public void applyEffect() {

		cropDone = false;
		cropEffect = new CropRectEffect();

		cropView = editor.getCropView();
		cropView.setCropListener(new Crop23Listener(this));
		cropView.setCropRect(null);
		cropEffect.setCropRect(null);
		cropView.setAspectRatio(cropRatio);
		cropEffect.setActive(false);
		applyFilter(cropEffect, false, false);
	}

	@Override
	public void stopEffect() {
		applyFilter(cropEffect, true, false);
	}
	
	public void setCropRatio(float ratio) {
		cropRatio = ratio;
	}

}
