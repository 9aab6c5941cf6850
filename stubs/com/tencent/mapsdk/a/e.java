/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a;

public class e {
    /** Whether a network is available: the stand-in says yes, so requests are tried. */
    public static boolean a_3() {
        return true;
    }

    /** Whether the url's host goes through the DNS cache: never in the stand-in. */
    public static boolean a(String url) {
        return false;
    }
}
