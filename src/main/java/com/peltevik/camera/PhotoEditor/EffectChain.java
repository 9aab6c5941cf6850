/*
 * Edit operation that runs its stored FilterEffects over image buffers in sequence. applyStep
 * replaces whatever it holds with a single effect, and isReady is true once anything is stored. It
 * can also recompute a native RGB histogram from a buffer, or apply its first item to a native
 * frame.
 */
package com.peltevik.camera.PhotoEditor;

import com.peltevik.camera.PhotoEditor.filter.EffectFilter;
import com.peltevik.camera.PhotoEditor.filter.FilterEffect;
import com.travel.filter.FilterAlgorithm;
import com.travel.filter.Frame;
import com.travel.filter.QImage;

public class EffectChain extends EditOperation
{	
	@Override
	public void applyBlend( ImageBuffer oldbuffer, ImageBuffer newbuffer )
	{
		// With three effects, newbuffer ends as e3(e2(e1(old))); oldbuffer is overwritten with the
		// intermediate results along the way.
		for ( int i = 0; i < items.size(); i++ )
		{
			// feed the previous result back in before the next effect
			if ( i != 0 )
				oldbuffer.copyFrom( newbuffer );
			( (FilterEffect)items.get( i ) ).apply( oldbuffer, newbuffer );
		}
	}	
	
	@Override
	public void applyStep( FilterEffect filtereffect )
	{
		items.clear();
		items.add( filtereffect );
	}

	@Override
	public boolean isReady()
	{
		return items.size() > 0;
	}
	
	@Override
	public void finish()
	{
	}
	
	@Override
	public boolean isEffectChain()
	{
		return true;
	}
	
	/**
	 * Converts the buffer's bitmap to a QImage, lets the native code update the RGB histogram from
	 * it, then disposes the image; a null buffer is ignored.
	 */
	public void updateHistogram( ImageBuffer tempBuffer ) {
		if( null != tempBuffer ){
			QImage tempImage = QImage.Bitmap2QImage( tempBuffer.getBitmap());
			FilterAlgorithm.nativeUpdateRGBHistogram( tempImage );
			tempImage.Dispose();
		}
	}
	

	@Override
	public void applyFrame(Frame frame, QImage qImage) {
		// Reads only the first stored item, cast to EffectFilter.
		EffectFilter filter = (EffectFilter)items.get(0);
		if(null != filter){
			filter.applyQImage(qImage, frame);
		}
	}
}
