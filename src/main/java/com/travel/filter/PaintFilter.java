/*
 * Describes a filter named PAINT that uses shader id FILTER_SHADER_PAINT, with no extra parcelled
 * state.
 */
package com.travel.filter;

import android.os.Parcel;

/**
 * 画笔效果过滤器
 *
 */

public class PaintFilter extends BaseFilterDes{

	public PaintFilter(Parcel in) {
		super(in);
	}

	public PaintFilter() {
		super("PAINT", GLSLRender.FILTER_SHADER_PAINT, 0);
	}
	
	
}
