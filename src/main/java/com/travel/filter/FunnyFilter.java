/*
 * Builds descriptions for effects named by GLSLRender shader ids. Each factory pairs a lowercase
 * name with one id and passes 0 as the third base argument. No state is added beyond the base
 * class, so parcelling relies entirely on BaseFilterDes.
 */
package com.travel.filter;

import android.os.Parcel;

/**
 * 有趣mode过滤器
 * 
 */

public class FunnyFilter extends BaseFilterDes{
	public static FunnyFilter createFisheyeFilter(){
		return new FunnyFilter("fisheye",GLSLRender.FILTER_FISHEYE);
	}
	
	public static FunnyFilter createFlexFilter(){
		return new FunnyFilter("flex",GLSLRender.FILTER_FLEX);
	}
	
	public static FunnyFilter createKaleidoscopeFilter(){
		return new FunnyFilter("kaleidoscope",GLSLRender.FILTER_KALEIDOSCOPE);
	}
	
	public static FunnyFilter createMirroVFilter(){
		return new FunnyFilter("mirrov",GLSLRender.FILTER_MIRRO_V);
	}
	
	/**
	 * Horizontal mirroring uses id 41, not the value next to vertical mirroring's 32, so the ids
	 * used here are not contiguous.
	 */
	public static FunnyFilter createMirroHFilter(){
		return new FunnyFilter("mirroh",GLSLRender.FILTER_MIRRO_H);
	}
	
	public static FunnyFilter createSqueezeFilter(){
		return new FunnyFilter("squeeze",GLSLRender.FILTER_SQUEEZE);
	}
	
	public static FunnyFilter createThermalimageFilter(){
		return new FunnyFilter("thermalimage",GLSLRender.FILTER_THERMALIMAGE);
	}
	
	public static FunnyFilter createTimechannelFilter(){
		return new FunnyFilter("timechannel",GLSLRender.FILTER_TIMECHANNEL);
	}
	
	public static FunnyFilter createTwirlFilter(){
		return new FunnyFilter("twirl",GLSLRender.FILTER_TWIRL);
	}
	
	public static FunnyFilter createXrayFilter(){
		return new FunnyFilter("xray",GLSLRender.FILTER_XRAY);
	}
	
	public FunnyFilter(String name,int value) {
		super(name, value, 0);
	}

	public FunnyFilter(Parcel in) {
		super(in);
	}

}
