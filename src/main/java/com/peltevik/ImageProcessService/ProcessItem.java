/*
 * Plain record of one pending request, built by queryImages from a row.
 */
package com.peltevik.ImageProcessService;

import android.net.Uri;

import com.travel.filter.BaseFilterDes;

	public class ProcessItem {
		public Uri uri;
		public String sourceUri;
		public String originalPath;
		public BaseFilterDes[] filters;
	}
