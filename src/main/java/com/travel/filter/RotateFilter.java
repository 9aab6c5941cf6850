/*
 * Rotates an image on the CPU by a fixed degree. The description keeps the degree and parcels it
 * after the base fields, then copies it into RotateFilterImp. Its ApplyFilter rotates the image in
 * place and returns the same object.
 */
package com.travel.filter;

import android.os.Parcel;

public class RotateFilter extends BaseFilterDes {

	int degree;
	public RotateFilter(int degree) {
		super("RotateFilter", 0, 0);
		this.degree = degree;
	}

	public RotateFilter(Parcel p) {
		super(p);
		// The degree is read after super(p) because writeToParcel writes it after the base fields.
		degree = p.readInt();
	}

	public void writeToParcel(Parcel parcel, int flags) {
		super.writeToParcel(parcel, flags);
		parcel.writeInt(degree);
	}
	
	public BaseFilter newFilter(){
		return new RotateFilterImp(this, 0, degree);
	}

	public static class RotateFilterImp extends BaseFilter{
		int degree;
		protected RotateFilterImp(BaseFilterDes filterDes, int fragmentShaderID, int degree) {
			super(filterDes, fragmentShaderID);
			this.degree = degree;
			// rotation runs on the CPU image, not in a shader
			mIsGPU = false;
		}

		@Override
		public QImage ApplyFilter(QImage image) {
			image.nativeRotate(degree);
			return image;
		}
	}
}
