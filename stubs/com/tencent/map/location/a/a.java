/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.map.location.a;

public class a {
    /** Writes a log line. */
    public static void a(String message) {
        android.util.Log.d("MapLocation", message);
    }
}
