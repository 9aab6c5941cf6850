/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a;

public class d {
    /** Milliseconds to wait before a retry. */
    public static long a() {
        return 1000L;
    }
}
