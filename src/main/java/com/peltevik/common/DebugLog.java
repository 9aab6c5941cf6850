/*
 * Static logging entry points that discard their input. Each log method ignores its arguments and
 * returns 0, getTimeMillis returns 0, and nothing here reads the public debugEnabled flag.
 */
package com.peltevik.common;

public class DebugLog {
	public static boolean debugEnabled = false;

	public static long getTimeMillis() {
		return 0;
	}

	public static void logMessage(String message) {
	}

	public static int logVerbose(Object origin, String message) {
		return 0;
	}

	public static int logDebug(Object origin, String message) {
		return 0;
	}

	public static int logInfo(Object origin, String message) {
		return 0;
	}

	public static int logError(Object origin, String message, Throwable tr) {
		return 0;
	}

	public static int logWarning(Object origin, String message) {
		return 0;
	}

	public static int logSevere(Object origin, String message) {
		return 0;
	}

}
