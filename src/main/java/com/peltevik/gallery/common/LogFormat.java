package com.peltevik.gallery.common;

/**
 * How names stand in the gallery's log lines.
 */
public class LogFormat {
    public static String format(String name) {
        return "\"" + name + "\"";
    }
}
