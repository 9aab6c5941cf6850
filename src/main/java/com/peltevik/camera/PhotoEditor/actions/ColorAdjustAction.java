/*
 * Holds contrast, saturation and brightness values. When the action is applied, it pushes them
 * into one reused color-adjust effect and applies that effect as a filter.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.ColorAdjustEffect;

public class ColorAdjustAction extends EffectAction {
	private float contrast = 0;
	private float saturation = 0.0f;
	private float brightness = 0.0f;
	public ColorAdjustEffect colorEffect = new ColorAdjustEffect();
	
	public ColorAdjustAction(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Only stores the values, and all three default to 0. They reach the effect at the next
	 * applyEffect call, so call this first.
	 */
	public void setColorAdjustParam(float contrast, float saturation, float brightness) {
		this.contrast = contrast;
		this.saturation = saturation;
		this.brightness = brightness;
	}

	@Override
	public void applyEffect() {
		colorEffect.setAdjustParams(contrast, saturation, brightness);
		applyFilter(colorEffect, true, true);
	}

	@Override
	public void stopEffect() {
	}

}
