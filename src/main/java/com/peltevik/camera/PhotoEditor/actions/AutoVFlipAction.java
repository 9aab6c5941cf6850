/*
 * Animates a vertical flip by queuing ten step tasks on the photo view, then ends the animation
 * and applies a vertically flipping texture-copy filter as the lasting result.
 */
package com.peltevik.camera.PhotoEditor.actions;

import android.content.Context;
import android.util.AttributeSet;

import com.peltevik.camera.PhotoEditor.PhotoView;
import com.peltevik.camera.PhotoEditor.filter.TextureCopyEffect;

public class AutoVFlipAction extends EffectAction {
	private TextureCopyEffect flipEffect;
    private Runnable flipTask;
	
    public AutoVFlipAction(Context context, AttributeSet attrs) {
		super(context, attrs);
		interactive = false;
		actionName = "AutoVFlipAction"; 
	}
    
	@Override
	public void applyEffect() {

		flipEffect = new TextureCopyEffect();
		final int k = 10;
        for (int i = 0; i < k; ++i) {
            // The ten steps get second arguments 18, 36 … 180, and the first stays 0. Each step is
            // added without removing the one before it.
            queueFlip(0, (i + 1) * 18);
        }

        flipTask = null;
        endAnimation();
        flipEffect.setFlip(false, true);
        applyFilter(flipEffect, true, true);
	}

	@Override
	public void stopEffect() {
		
	}

	private void queueFlip(float angle, float radius) {
        final PhotoView photoView = getPhotoView();
        flipTask = new AutoVFlipTask(this, photoView, angle, radius);
        photoView.addPendingTask(flipTask);
    }
}
