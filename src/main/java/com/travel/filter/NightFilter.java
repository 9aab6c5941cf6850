/*
 * Describes an effect whose CPU filter passes the QImage to one native call and returns it after
 * in-place processing. Unlike the HDR filters, it sets only the slow and no-preview-effect flags
 * and leaves the large-picture flag to the base class.
 */
package com.travel.filter;

import android.os.Parcel;

public class NightFilter extends BaseFilterDes {
	public class NightFilterImp extends CPUFilter {
		public NightFilterImp(BaseFilterDes filterDes) {
			super(filterDes);
		}
		String sceneMode = null;
		@Override
		public QImage ApplyFilter(QImage image) {
			NightFilter.nativeNight(image);
			return image;
		}

	}
	public NightFilter(Parcel in) {
		super(in);
		consumeLongTime = true;
		previewIsNoEffect = true;
	}
	public NightFilter() {
		super("NightFilter", GLSLRender.FILTER_SHADER_NONE, 0);
		consumeLongTime = true;
		previewIsNoEffect = true;
	}
	public static BaseFilterDes createNight()
	{
		return new NightFilter();
	}
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
	}
	@Override
	public BaseFilter newFilter(){
		return new NightFilterImp(this);
	}
	public static native void nativeNight(QImage image);
}
