/*
 * Describes a film-effect shader that gets a new random coordinate on every frame. newFilter adds
 * an optional second texture when textureResID is positive, plus a randomCoord2 parameter.
 * ShareFilmBaseFilter then rewrites that parameter before each base draw.
 */
package com.travel.filter;

import android.os.Parcel;

import com.travel.filter.Param.Float2fParam;
import com.travel.filter.Param.TextureResParam;

public class ShareFilm_1 extends BaseFilterDes {
	public ShareFilm_1() {
		super("ShareFilm_1", GLSLRender.SHARE_SHADER_FILM_1, 0);
	}

	public ShareFilm_1(Parcel p) {
		super(p);
	}
	
	public BaseFilter newFilter() {
		ShareFilmBaseFilter shareFilmBaseFilter = new ShareFilmBaseFilter(this, fragmentShaderID);
		if (textureResID > 0) {
			shareFilmBaseFilter.addParam(new TextureResParam("inputImageTexture2", textureResID, 33985));
		}

		// Math.random gives values in [0, 1), so both starting coordinates fall in that range.
		Float2fParam param = new Float2fParam("randomCoord2", (float) Math.random(), (float) Math.random());
		shareFilmBaseFilter.addParam(param);
		return shareFilmBaseFilter;
	};

	public static class ShareFilmBaseFilter extends BaseFilter {

		protected ShareFilmBaseFilter(BaseFilterDes filterDes, int fragmentShaderID) {
			super(filterDes, fragmentShaderID);
		}

		@Override
		protected void OnDrawFrameGLSL() {
			// new random offset for every frame
			Float2fParam param = (Float2fParam) this.getParam("randomCoord2");
			param.x = (float) Math.random();
			param.y = (float) Math.random();
			super.OnDrawFrameGLSL();
		}
	}
}
