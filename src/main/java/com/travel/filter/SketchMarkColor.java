/*
 * Describes the colour mark shader with no extra texture, and keeps only the base description
 * fields.
 */
package com.travel.filter;

import android.os.Parcel;

public class SketchMarkColor extends BaseFilterDes {
	public SketchMarkColor(){
		super("SketchMarkColor", GLSLRender.FILTER_MARK_COLOR, 0);
	}
	public SketchMarkColor(Parcel p) {
		super(p);
	}
}
