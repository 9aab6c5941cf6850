/*
 * Binds the YUV shader as a base filter, with no description and no extra parameters.
 */
package com.travel.filter;

public class YUVFilter extends BaseFilter{
	public YUVFilter(){
		super(null, GLSLRender.FILTER_SHADER_YUV);
	}
}
