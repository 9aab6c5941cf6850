/*
 * Holds one webpage entry from the config: id, url, info and title, each set from its XML
 * attribute and left null if absent.
 */
package com.peltevik.operation;

public final class WebpageItem {

	private String id;

	private String mUrl;

	private String info;

	private String title;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setUrl(String url) {
		this.mUrl = url;
	}

	public String getUrl() {
		return mUrl;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getInfo() {
		return info;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
