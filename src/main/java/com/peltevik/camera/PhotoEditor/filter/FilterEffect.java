/*
 * Base type for image filters that read one ImageBuffer and write another, with subclasses
 * supplying apply. Class-wide static state holds an Android EffectContext and a cache of Effect
 * objects shared by all instances.
 */
package com.peltevik.camera.PhotoEditor.filter;

import android.media.effect.Effect;
import android.media.effect.EffectContext;

import com.peltevik.camera.PhotoEditor.ImageBuffer;

import java.util.Collection;
import java.util.HashMap;

public abstract class FilterEffect {
	
	private boolean enabled = true; 
	
	private static EffectContext effectContext;
	private static final HashMap effectCache = new HashMap();
	private boolean dirty;
	
	protected boolean ready = false;
	
	protected int order = 0;
	
	
	/**
	 * Releases each cached Effect before the context itself, then clears both; with no context
	 * nothing is released, even if the cache holds entries.
	 */
	public static void releaseAll()
	{
		if ( effectContext != null ){
			for ( Effect effect : (Collection<Effect>) effectCache.values() ) {
				effect.release();
			}
			effectCache.clear();
			effectContext.release();
			effectContext = null;
		}
	}
	
	public abstract void apply( ImageBuffer oldbuffer, ImageBuffer newbuffer );



	public int getId() {
		return 0;
	}

	protected void markDirty() {
		dirty = true;
	}


	public void setEnabled(boolean paramBoolean) {
		this.enabled = paramBoolean;
	}



}
