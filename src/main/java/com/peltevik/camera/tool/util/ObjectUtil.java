package com.peltevik.camera.tool.util;

import android.util.Log;

public class ObjectUtil {
	
    /**
     * Waits on the specified object, logging but otherwise ignoring any
     * interrupts.
     * 
     * @see Object#wait
     */
    public static void waitQuietly(Object o) {
    	try {
    		// The caller must hold o's monitor, or wait throws IllegalMonitorStateException. On
    		// interrupt it returns after logging, with the thread's interrupt flag cleared.
    		o.wait();
    	} catch (InterruptedException e) {
    		Log.w("[ObjectUtils]", "unexpected interrupt: " + o);
    	}
    }
    
    /**
     * 需要非空的对象;
     * @param obj
     * @return
     */
    public static final Object requireNonNull(Object obj){
    	if(obj==null) 
    		throw new NullPointerException();
    	return obj;
    }
    
    
    /**
     * Compares two objects for equality. Returns true if the two objects are
     * equal or both null.
     */
    public static final boolean equals(Object a, Object b) {
        // The identity check comes first, so two nulls or the same reference are equal without
        // calling equals.
        return (a == b) || (a != null && a.equals(b));
    }
}
