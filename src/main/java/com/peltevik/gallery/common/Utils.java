package com.peltevik.gallery.common;

/**
 * Checks of the gallery's own rules.
 */
public class Utils {
    /** Stops with a message made from the format and its arguments. */
    public static void fail(String format, Object... args) {
        throw new AssertionError(String.format(format, args));
    }
}
