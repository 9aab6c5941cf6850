/*
 * Sets up the EGL image shader without a description. ApplyGLSLFilter initialises the native
 * program and keeps the program IDs it returns. It then has each parameter set itself up against
 * those IDs.
 */
package com.travel.filter;

public class SurfaceTextrueFilter extends BaseFilter{
	public SurfaceTextrueFilter(){
		super(null, GLSLRender.FILTER_EGL_IMAGE);
	}

	@Override
	protected void ApplyGLSLFilter() {
		nativeInitial(1, glsl_programID);	
		mProgramIds = nativeApplyFilter();
		for (int i = 0; i < mParamList.size(); i++) {
			Param param = (Param) mParamList.get(i);
			param.initialParams(mProgramIds);
		}
	}
}
