package com.travel.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * One run of a filter. A GPU filter renders the image through its shader program, then through
 * the filters chained after it; the GL work is done by the native render library. A CPU filter
 * (mIsGPU false) computes the image in ApplyFilter instead.
 */
public class BaseFilter {
    static {
        // The natives below are in the render library that GLSLRender loads.
        new GLSLRender();
    }

    protected int glsl_programID;
    protected BaseFilterDes mBaseFilterDes;
    protected boolean mIsGPU = true;
    protected boolean mIsPreviewFilter;
    protected List mParamList = new ArrayList();
    protected int[] mProgramIds;
    private BaseFilter nextFilter;
    /** Which textures of this filter's output feed the next filter's inputs. */
    private int[] textureMap;

    public BaseFilter(BaseFilterDes des, int fragmentShaderID) {
        mBaseFilterDes = des;
        glsl_programID = fragmentShaderID;
    }

    /** Sets up the shader programs of this filter and of those chained after it. */
    public void ApplyGLSLFilter(boolean previewIsNoEffect) {
        mIsPreviewFilter = previewIsNoEffect;
        ApplyGLSLFilter();
        if (nextFilter != null) {
            nextFilter.ApplyGLSLFilter(previewIsNoEffect);
        }
    }

    protected void ApplyGLSLFilter() {
        nativeInitial(0, glsl_programID);
        mProgramIds = nativeApplyFilter();
        for (int i = 0; i < mParamList.size(); i++) {
            ((Param) mParamList.get(i)).initialParams(mProgramIds);
        }
    }

    /** Sets the uniforms of this filter for the next frame it draws. */
    protected void OnDrawFrameGLSL() {
        for (int i = 0; i < mParamList.size(); i++) {
            ((Param) mParamList.get(i)).setParams(mProgramIds);
        }
    }

    /** Releases the shader programs of this filter and of those chained after it. */
    public void ClearGLSL() {
        mProgramIds = null;
        if (nextFilter != null) {
            nextFilter.ClearGLSL();
        }
    }

    void setNextFilter(BaseFilter next, int[] textureMap) {
        nextFilter = next;
        this.textureMap = textureMap;
    }

    void addParam(Param param) {
        mParamList.add(param);
    }

    Param getParam(String name) {
        for (int i = 0; i < mParamList.size(); i++) {
            if (((Param) mParamList.get(i)).name.equals(name)) {
                return (Param) mParamList.get(i);
            }
        }
        return null;
    }

    public boolean isGPUProcess() {
        return mIsGPU;
    }

    /** Renders the image through the chain in place: into the frame's texture, through each shader, and back. */
    public void RendProcessImage(QImage image, Frame frame) {
        int texture = frame.getTexture();
        GLSLRender.nativePickJepgToTexture(image, texture, image.getWidth(), image.getHeight(), GLSLRender.GL_TEXTURE_2D, new int[1]);
        for (BaseFilter filter = this; filter != null; filter = filter.nextFilter) {
            filter.OnDrawFrameGLSL();
        }
        GLSLRender.nativePushJepgFromTexture(image, texture, image.getWidth(), image.getHeight(), GLSLRender.GL_TEXTURE_2D);
    }

    /** The CPU path: this filter's result for the image. */
    public QImage ApplyFilter(QImage image) {
        return image;
    }

    native void nativeInitial(int type, int programId);

    native int[] nativeApplyFilter();
}
