/*
 * Describes the mark shader with no extra texture, and keeps only the base fields.
 */
package com.travel.filter;

import android.os.Parcel;

public class SketchMark extends BaseFilterDes {
	public SketchMark(){
		super("SketchMark", GLSLRender.FILTER_MARK, 0);
	}
	public SketchMark(Parcel p) {
		super(p);
	}
}
