package com.peltevik.camera.tool.util;

import java.io.Closeable;

/**
 * Close helpers that swallow the errors of closing.
 */
public class BaseEvent {
	/**
	 * Closes c if it is not null; an exception from close is dropped.
	 */
	public static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (Exception e) {
			// nothing to do
		}
	}
}
