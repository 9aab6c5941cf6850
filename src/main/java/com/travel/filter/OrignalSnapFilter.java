/*
 * Describes a filter named SnapFilter with shader id FILTER_SHADER_NONE and no behaviour beyond
 * the base class.
 */
package com.travel.filter;

import android.os.Parcel;

public class OrignalSnapFilter extends BaseFilterDes {

	public OrignalSnapFilter(Parcel in) {
		super(in);
	}

	public OrignalSnapFilter() {
		super("SnapFilter", GLSLRender.FILTER_SHADER_NONE, 0);
	}

}
