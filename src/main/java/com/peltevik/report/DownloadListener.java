/*
 * Receives a download task's start, stop, progress, completion and error events; each callback
 * gets the task so it can read its fields.
 */
package com.peltevik.report;

public interface DownloadListener {

	public abstract void onStart2(AbstractDownloadTask task);

	public abstract void onStop(AbstractDownloadTask task);

	public abstract void onProgress(AbstractDownloadTask task);

	public abstract void onComplete(AbstractDownloadTask task);

	public abstract void onError(AbstractDownloadTask task);

}
