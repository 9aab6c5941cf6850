/*
 * Animates a quarter turn in the negative direction by queuing step tasks on the photo view, then
 * ends the animation and applies a quarter-turn filter set to -90 as the lasting result.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.PhotoEditor.filter.QuarterTurnFilter;

public class AutoLRotateAction extends EffectAction {
	private QuarterTurnFilter rotateEffect;
	private Runnable rotateTask;

	public AutoLRotateAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		interactive = false;
		actionName = "AutoLRotateAction";
	}

	@Override
	public void applyEffect() {

		rotateEffect = new QuarterTurnFilter();
		final int k = 10;
		for (int i = 0; i < k; ++i) {
			// Degrees run -9, -18 … -90. queueRotate withdraws the step it queued last before
			// adding the next one, and the 10 ms sleep spaces the steps out.
			queueRotate(-(i + 1) * 9);

			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}
		endAnimation();
		rotateEffect.setRotation(-90);
		applyFilter(rotateEffect, true, true);
	}

	@Override
	public void stopEffect() {

	}

	private void queueRotate(float degree) {
		final PhotoView photoView = getPhotoView();

		if(rotateTask != null){
			photoView.removePendingTask(rotateTask);
		}
		rotateTask = new AutoLRotateTask(this, photoView, degree);
		photoView.addPendingTask(rotateTask);
	}
}
