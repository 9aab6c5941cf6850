/*
 * Describes a filter named LensFilter with shader id FILTER_SHADER_NONE and nothing beyond the
 * base class.
 */
package com.travel.filter;

import android.os.Parcel;

public class LensFilter extends BaseFilterDes {

	public LensFilter() {
		super("LensFilter", GLSLRender.FILTER_SHADER_NONE, 0);
	}

	public LensFilter(Parcel in) {
		super(in);
	}
	
}
