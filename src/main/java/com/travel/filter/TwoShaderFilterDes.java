/*
 * Describes a filter that can use one fragment shader for live preview and another for the final
 * picture. Both IDs are parcelled after the base fields. newFilter hands them to
 * TwoShaderBaseFilter and adds an optional second texture when textureResID is positive. At apply
 * time the filter sets glsl_programID from the preview flag and then defers to BaseFilter's setup.
 */
package com.travel.filter;

import android.os.Parcel;

import com.travel.filter.Param.TextureResParam;

public class TwoShaderFilterDes extends BaseFilterDes {
	int fragmentShaderIDPreview, fragmentShaderIDPicture;

	public TwoShaderFilterDes(String name, int fragmentShaderIDPreview, int fragmentShaderIDPicture, int textureResID) {
		// The base gets shader ID 0, because the real choice is made per mode in ApplyGLSLFilter.
		super(name, 0, textureResID);
		this.fragmentShaderIDPreview = fragmentShaderIDPreview;
		this.fragmentShaderIDPicture = fragmentShaderIDPicture;
	}

	public TwoShaderFilterDes(Parcel p) {
		super(p);
		fragmentShaderIDPreview = p.readInt();
		fragmentShaderIDPicture = p.readInt();
	};

	public void writeToParcel(Parcel pc, int flags) {
		super.writeToParcel(pc, flags);
		pc.writeInt(fragmentShaderIDPreview);
		pc.writeInt(fragmentShaderIDPicture);
	}
	
	public BaseFilter newFilter(){
		TwoShaderBaseFilter shaderBaseFilter = new TwoShaderBaseFilter(this, fragmentShaderIDPreview, fragmentShaderIDPicture); 
		if (textureResID > 0) {
			shaderBaseFilter.addParam(new TextureResParam("inputImageTexture2", textureResID, 33985));
		}
		return shaderBaseFilter;
	}

	public static class TwoShaderBaseFilter extends BaseFilter {
		int fragmentShaderIDPreview, fragmentShaderIDPicture;
		protected TwoShaderBaseFilter(BaseFilterDes filterDes, int fragmentShaderIDPreview, int fragmentShaderIDPicture) {
			super(filterDes, 0);
			this.fragmentShaderIDPreview = fragmentShaderIDPreview;
			this.fragmentShaderIDPicture = fragmentShaderIDPicture;
		}
		@Override
		public void ApplyGLSLFilter(boolean mIsPreviewFilter) {
			// When both IDs match, the mode cannot change the program, so the filter skips
			// ClearGLSL and runs the base setup directly. For example, IDs 7 and 7 give program 7
			// in either mode.
			if (fragmentShaderIDPreview == fragmentShaderIDPicture) {
				glsl_programID = fragmentShaderIDPreview;
				super.ApplyGLSLFilter(mIsPreviewFilter);
			} else {
				// pick the shader for preview or for the final picture
				this.mIsPreviewFilter = mIsPreviewFilter;
				if (this.mIsPreviewFilter) {
					glsl_programID = fragmentShaderIDPreview;
				} else {
					glsl_programID = fragmentShaderIDPicture;
				}
				// Clearing comes after the ID is chosen and before the base setup, which then
				// works from the newly chosen shader.
				ClearGLSL();
				super.ApplyGLSLFilter(mIsPreviewFilter);
			}
		}
	}
}
