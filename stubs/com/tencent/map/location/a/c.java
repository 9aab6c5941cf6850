/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.map.location.a;

public class c {
    /** Encodes a request body: the stand-in sends it as it is. */
    public static byte[] a(byte[] data) {
        return data;
    }

    /** Decodes a response body: the stand-in reads it as it is. */
    public static byte[] b(byte[] data) {
        return data;
    }
}
