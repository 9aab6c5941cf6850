/*
 * Builds a multi-pass shader chain for the final picture while leaving preview unchanged.
 * PrintFilter is the parcelable description, and newFilter turns it into PrintFilterImp.
 * PrintFilterImp's ApplyGLSLFilter either sets a pass-through shader with no chain, or links gray,
 * direction, structure-tensor, edge-binarization and edge-blur passes. Every pass shares the same
 * description.
 */
package com.travel.filter;

import android.os.Parcel;

import com.travel.filter.Param.FloatParam;

public class PrintFilter extends BaseFilterDes{
	/**
	 * The fragmentShaderID argument is not used. The program stays FILTER_SHADER_NONE until
	 * ApplyGLSLFilter picks one.
	 */
	public PrintFilter(String name, int fragmentShaderID) {
		super(name, GLSLRender.FILTER_SHADER_NONE, 0);

		// Both constructors set these flags, so a copy restored from a Parcel keeps them as well.
		consumeLongTime = true;
		previewIsNoEffect = true;
	}
	
	public PrintFilter(Parcel p) {
		super(p);
		consumeLongTime = true;
		previewIsNoEffect = true;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
	}
	@Override
	public BaseFilter newFilter(){
		return new PrintFilterImp(this);
	}

	public static class PrintFilterImp extends BaseFilter{
		protected PrintFilterImp(BaseFilterDes filterDes) {
			super(filterDes, GLSLRender.FILTER_SHADER_NONE);
		}

		@Override
		public void ApplyGLSLFilter(boolean previewIsNoEffect) {
			// New pass objects are created on each call, so the chain is built anew for whichever
			// mode is asked for.
			ClearGLSL();
			if (previewIsNoEffect){
				glsl_programID = GLSLRender.FILTER_SHADER_NONE;
				setNextFilter(null, null);
			}else{
				glsl_programID = GLSLRender.FILTER_GRAYFILTERP;

				BaseFilter dfilter = new BaseFilter(mBaseFilterDes, GLSLRender.FILTER_DIRECTIONFILTERP);
				FloatParam param = new FloatParam("threshold", 0.0f);
				dfilter.addParam(param);
				setNextFilter(dfilter, null);
				
				BaseFilter sfilter = new BaseFilter(mBaseFilterDes, GLSLRender.FILTER_STRUCTTENSORFILTERP);
				dfilter.setNextFilter(sfilter, null);
				
				BaseFilter efilter = new BaseFilter(mBaseFilterDes, GLSLRender.FILTER_EDGEBINARIZATIONP);
				param = new FloatParam("par", 0.13f);
				efilter.addParam(param);
				// {0} passes texture 0 of the structure-tensor pass to the binarization pass,
				// using the same mapping the comment below spells out.
				sfilter.setNextFilter(efilter, new int[]{0});
				
				BaseFilter bfilter = new BaseFilter(mBaseFilterDes, GLSLRender.FILTER_FILTER_EDGEBLURP);
				efilter.setNextFilter(bfilter, new int[]{2});//上一个滤镜的纹理2对应这一个纹理0
			}
			// The base setup runs last so it sees the program ID and chain chosen above.
			super.ApplyGLSLFilter(previewIsNoEffect);
		}
	}
}
