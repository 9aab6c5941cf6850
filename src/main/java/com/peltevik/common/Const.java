/*
 * Defines PREF_TYPE, five tags naming int, boolean, long, float and string values.
 */
package com.peltevik.common;

public class Const {

	public enum PREF_TYPE
	{
	    INT, BOOL, LONG, FLOAT, STRING
	}

}
