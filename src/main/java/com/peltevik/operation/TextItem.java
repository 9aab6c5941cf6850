/*
 * Holds one text entry from the config, its id and info, filled by parseConfig.
 */
package com.peltevik.operation;

public final class TextItem {

	private String id;

	private String info;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}
	
}
