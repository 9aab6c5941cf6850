/*
 * Animates a horizontal flip by queuing ten step tasks on the photo view, then ends the animation
 * and applies a horizontally flipping texture-copy filter as the lasting result.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.PhotoEditor.filter.TextureCopyEffect;

public class AutoHFlipAction extends EffectAction {
	private TextureCopyEffect flipEffect;
    private Runnable flipTask;
	
    public AutoHFlipAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		interactive = false;
		actionName = "AutoHFlipAction"; 
	}
    
	@Override
	public void applyEffect() {

		flipEffect = new TextureCopyEffect();
		// The ten steps get first arguments 18, 36 … 180, and the second stays 0. Each step is
		// added without removing the one before it.
		final int k = 10;
        for (int i = 0; i < k; ++i) {
            queueFlip((i + 1) * 18, 0);
        }

        flipTask = null;
        endAnimation();
        flipEffect.setFlip(true, false);
        applyFilter(flipEffect, true, true);
	}

	@Override
	public void stopEffect() {
		
	}

	private void queueFlip(float angle, float radius) {
        final PhotoView photoView = getPhotoView();
        flipTask = new HFlipStep(this, photoView, angle, radius);
        photoView.addPendingTask(flipTask);
    }
}
