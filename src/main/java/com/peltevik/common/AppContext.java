/*
 * Lazily creates a single shared holder for one Context. getContext returns null until setContext
 * is called, and each later call replaces the stored Context.
 */
package com.peltevik.common;

import android.content.Context;

/**
 * A tool class ,just providing the application context
 *
 */
public class AppContext {
	private Context mContext;
	private AppContext(){
		
	}
	private static AppContext instance;
	public static AppContext getInstance(){
		if (instance==null) {
			instance=new AppContext();
		}
		return instance;
	}
	public void setContext(Context context){
		this.mContext=context;
	}
	public Context getContext(){
		return mContext;
	}
}
