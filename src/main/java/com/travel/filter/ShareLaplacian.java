/*
 * Describes the Laplacian share shader with no extra texture, and restores only the base fields
 * from a Parcel.
 */
package com.travel.filter;

import android.os.Parcel;

public class ShareLaplacian extends BaseFilterDes {
	public ShareLaplacian() {
		super("ShareLaplacian", GLSLRender.SHARE_SHADER_LAPLACIAN, 0);
	}

	public ShareLaplacian(Parcel p) {
		super(p);
	};
}
