/*
 * Holds one format string given at construction. SystemUtil builds one from the date-format
 * resource.
 */
package com.peltevik.camera.tool.util;

class FormatHolder {

	private String format ;
	
	public FormatHolder(String format) {
		this.format = format;
	}

}
