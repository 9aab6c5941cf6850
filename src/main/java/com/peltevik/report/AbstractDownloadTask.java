/*
 * Base class for runnable download tasks. Subclasses set the public state, progress and filePath
 * fields, then call notifyState, which maps the state code to one DownloadListener callback; with
 * no listener set, notifications are dropped.
 */
package com.peltevik.report;

public abstract class AbstractDownloadTask implements Runnable{

	public boolean idle = true;
	public byte state = 0;
	public String filePath;
	public float progress;
	
	protected int elapsedMillis;
	
	protected DownloadListener listener;
	
	protected boolean cancelled = false;

	protected void notifyState() {
		notifyStateChanged(state);
	}

	// state codes: 2 downloading, 3 complete, 4 to 6 errors
	protected void notifyStateChanged(int state) {
		if (listener == null) {
			return;
		}

		// Codes 0 and 1 go to onStart2 and onStop, and any value outside 0 to 6 is ignored.
		switch (state) {
		case 0:
			listener.onStart2(this);
			break;
		case 1:
			listener.onStop(this);
			break;
		case 2:
			listener.onProgress(this);
			break;
		case 3:
			listener.onComplete(this);
			break;
		case 4:
		case 5:
		case 6:
			listener.onError(this);
			break;
		default:
			break;
		}
	}

	public void setListener(DownloadListener l) {
		listener = l;
	}
	
}
