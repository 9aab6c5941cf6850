/*
 * Clears cropping. It sets the stored crop rectangle to the whole unit square and applies an
 * inactive crop effect with no rectangle.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.CropRectEffect;

public class CropNoAction extends CropAction {
	//reset the cropEffect parameters by applying a wholistic crop.
	private CropRectEffect cropEffect;
		
	public CropNoAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		cropMode = 0;
		actionName = "CropNoAction";
	}

	@Override
	public void applyEffect() {
		
		cropEffect = new CropRectEffect();
		// Flips and quarter turns leave the whole unit square unchanged, so getCropRect then
		// returns (0,0,1,1).
		cropRect = new RectF(0,0,1,1);
		cropEffect.setCropRect(null);
		cropEffect.setActive(false);
		applyFilter(cropEffect, false, false);
	
	}

	@Override
	public void stopEffect() {
	}

}
