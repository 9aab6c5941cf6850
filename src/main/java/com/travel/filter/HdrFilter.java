/*
 * Describes an HDR effect run on the CPU through one native call that changes the QImage in place
 * and returns the same object. Both constructors mark it slow and without preview effect, and a
 * device property decides whether it may process large pictures.
 */
package com.travel.filter;

import android.os.Parcel;

import com.peltevik.camera.PhoneProperty;

public class HdrFilter extends BaseFilterDes {
	public class HdrFilterImp extends CPUFilter {
		public HdrFilterImp(BaseFilterDes filterDes) {
			super(filterDes);
		}

		@Override
		public QImage ApplyFilter(QImage image) {
			HdrFilter.nativeHdr(image);
			return image;
		}

	}
	public HdrFilter(Parcel in) {
		super(in);
		consumeLongTime = true;
		// These flags are assigned after super(in), so any parcelled values are replaced by the
		// class defaults and the current device property.
		onlyProcessSmallPic = !PhoneProperty.instance().isHdrFilterProcessLargePic();
		previewIsNoEffect = true;
	}
	public HdrFilter(String name) {
		super(name, GLSLRender.FILTER_SHADER_NONE, 0);
		consumeLongTime = true;
		onlyProcessSmallPic = !PhoneProperty.instance().isHdrFilterProcessLargePic();
		previewIsNoEffect = true;
	}
	public static BaseFilterDes createHdr()
	{
		return new HdrFilter("Hdr");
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
