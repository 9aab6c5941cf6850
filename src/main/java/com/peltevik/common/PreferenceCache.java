/*
 * Read-through cache over one private SharedPreferences file, with a separate map for each value
 * type. Getters check the map first; on a miss they read the stored value or the default and
 * remember it. Setters update the map at once and queue the change on one shared editor, which
 * reaches storage only when save() commits it. getInstance hands out one lazily created shared
 * instance, while the public constructor builds an independent one with its own maps.
 */
package com.peltevik.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public class PreferenceCache {

	private static PreferenceCache instance;
	
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	private HashMap intCache;
	private HashMap boolCache;
	private HashMap longCache;
	private HashMap floatCache;
	private HashMap stringCache;
	
	/**
	 * Constructor private for singleton instance.
	 */
	private PreferenceCache() {
		this("filter_recrod_preference");
	}
	
	/**
	 * Opens the filter record preferences; the name argument is not used.
	 */
	public PreferenceCache(String defaultPrefName) {
		// If getting the application context throws a NullPointerException, the trace is printed
		// and prefs, editor and all maps stay null, so later calls on this instance throw.
		try {
			this.prefs = AppContext.getInstance().getContext().getSharedPreferences("filter_recrod_preference", Context.MODE_PRIVATE);
			// One editor is kept for the object's lifetime, so puts accumulate until save().
			this.editor = prefs.edit();
			
			this.intCache = new HashMap();
			this.boolCache = new HashMap();
			this.longCache = new HashMap();
			this.floatCache = new HashMap();
			this.stringCache = new HashMap();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Retrieve singleton instance.
	 */
	public synchronized static PreferenceCache getInstance() {
		if (instance == null) {
			instance = new PreferenceCache();
		}
		
		return instance;
	}
	
	public int getInt(String key, int defaultValue) {
		int value;
		
		if (intCache.containsKey(key)) {
			// The default is cached too. getInt("k", 5) on a missing key stores 5, so a later
			// getInt("k", 9) still returns 5 until putInt replaces it.
			value = (Integer) intCache.get(key);
		} else {
			value = prefs.getInt(key, defaultValue);
			intCache.put(key, value);
		}

		return value;
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		boolean value;
		
		if (boolCache.containsKey(key)) {
			value = (Boolean) boolCache.get(key);
		} else {
			value = prefs.getBoolean(key, defaultValue);
			boolCache.put(key, value);
		}
		
		return value;
	}
	
	public long getLong(String key, long defaultValue) {
		long value;
		
		if (longCache.containsKey(key)) {
			value = (Long) longCache.get(key);
		} else {
			value = prefs.getLong(key, defaultValue);
			longCache.put(key, value);
		}
		
		return value;
	}
	
	public String getString(String key, String defaultValue) {
		String value;
		
		if (stringCache.containsKey(key)) {
			value = (String) stringCache.get(key);
		} else {
			value = prefs.getString(key, defaultValue);
			stringCache.put(key, value);
		}
		
		return value;
	}
	
	public void putInt(String key, int value) {
		if (intCache.containsKey(key)) {
			intCache.remove(key);
		}
		
		// The map is written before the editor, so getters see the new value immediately even
		// though nothing is stored until save().
		intCache.put(key, value);
		editor.putInt(key, value);
	}
	
	public void putBoolean(String key, boolean value) {
		if (boolCache.containsKey(key)) {
			boolCache.remove(key);
		}
		
		boolCache.put(key, value);
		editor.putBoolean(key, value);
	}
	
	public void putLong(String key, long value) {
		if (longCache.containsKey(key)) {
			longCache.remove(key);
		}
		
		longCache.put(key, value);
		editor.putLong(key, value);
	}
	
	public void putString(String key, String value) {
		if (stringCache.containsKey(key)) {
			stringCache.remove(key);
		}
		
		stringCache.put(key, value);
		editor.putString(key, value);
	}
	
	/**
	 * Whether a value for the key is known; int and long values are also
	 * looked up in the stored preferences, the other types only in the cache.
	 */
	public boolean hasPref(String key, Const.PREF_TYPE type) {
		boolean result = false;
		switch (type) {
		case INT: 
			// -1 is the not-found marker for the stored lookup, so a key whose stored int is -1
			// counts only when it is already in the map.
			if (intCache.containsKey(key) || prefs.getInt(key, -1) != -1) {
				result = true;
			}
			break;
		// Boolean, float and string keys are checked only in their maps, so a value stored earlier
		// counts only after a get or put on this instance.
		case BOOL:
			result = boolCache.containsKey(key);
			break;
		case LONG:
			if (longCache.containsKey(key) || prefs.getLong(key, -1) != -1) {
				result = true;
			}
			break;
		case FLOAT:
			result = floatCache.containsKey(key);
			break;
		case STRING:
			result = stringCache.containsKey(key);
			break;
		}
		
		return result;
	}
	
	/**
	 * Save the current changes.
	 */
	public void save() {
		// commit() writes synchronously and applies every put queued since the last save.
		editor.commit();
	}
	
}
