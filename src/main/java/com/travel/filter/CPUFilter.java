package com.travel.filter;

/**
 * A filter computed on the CPU: ApplyFilter gives the result.
 */
public class CPUFilter extends BaseFilter {
    protected CPUFilter(BaseFilterDes des) {
        super(des, GLSLRender.FILTER_SHADER_NONE);
        mIsGPU = false;
    }
}
