/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a;

public class f {
    /** Response body. */
    public byte[] a;
    /** Response charset. */
    public String a_3;
}
