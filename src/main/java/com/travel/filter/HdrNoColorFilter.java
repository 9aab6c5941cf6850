/*
 * Mirrors HdrFilter with its own name and its own nativeHdr, which binds to a separate native
 * symbol on this class. The CPU filter edits the QImage in place, and the constructors set the
 * same slow, preview-free and device-dependent size flags after the base constructor runs.
 */
package com.travel.filter;

import android.os.Parcel;

import com.peltevik.camera.PhoneProperty;

public class HdrNoColorFilter extends BaseFilterDes {
	public class HdrFilterImp extends CPUFilter {
		public HdrFilterImp(BaseFilterDes filterDes) {
			super(filterDes);
		}

		@Override
		public QImage ApplyFilter(QImage image) {
			// The class prefix selects this class's native method, not HdrFilter.nativeHdr.
			HdrNoColorFilter.nativeHdr(image);
			return image;
		}

	}
	public HdrNoColorFilter(Parcel in) {
		super(in);
		consumeLongTime = true;
		onlyProcessSmallPic = !PhoneProperty.instance().isHdrFilterProcessLargePic();
		previewIsNoEffect = true;
	}
	public HdrNoColorFilter(String name) {
		super(name, GLSLRender.FILTER_SHADER_NONE, 0);
		consumeLongTime = true;
		onlyProcessSmallPic = !PhoneProperty.instance().isHdrFilterProcessLargePic();
		previewIsNoEffect = true;
	}
	public static BaseFilterDes createHdr()
	{
		return new HdrNoColorFilter("HdrNoColor");
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	@Override
	public BaseFilter newFilter(){
		return new HdrFilterImp(this);
	}
	public static native void nativeHdr(QImage image);
}
