/*
 * Checked exception for native media failures, built from a message, a cause, or both.
 */
package com.travel.videoeditor;

public class FFmpegException extends Exception {

	private static final long serialVersionUID = -1383135269700071493L;

	public FFmpegException(String s) {
		super(s);
	}

	public FFmpegException(String s, Throwable throwable) {
		super(s, throwable);
	}

	public FFmpegException(Throwable throwable) {
		super(throwable);
	}

}
