/*
 * Stores a temperature and tint pair. When the action is applied, it passes them to one reused
 * scale effect and applies that effect as a filter.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.filter.ScaleEffect;

public class ColorTemperatureAction extends EffectAction {

	private float temperature = 0;
	private float tint = 0.0f;
	public ScaleEffect scaleEffect = new ScaleEffect();

	public ColorTemperatureAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		actionName = "ColorTemperatureAction";
	}

	/**
	 * Only stores the values, and both default to 0. The scale effect reads them at the next
	 * applyEffect call.
	 */
	public void setTemperature(float temperature, float tint) {
		this.temperature = temperature;
		this.tint = tint;
	}

	@Override
	public void applyEffect() {
		scaleEffect.setScale(temperature, tint);
		applyFilter(scaleEffect, true, true);
	}

	@Override
	public void stopEffect() {
	}

}
