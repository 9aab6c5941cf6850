/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a.b;

public class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    /** The cached addresses of a host: none in the stand-in. */
    public com.tencent.mapsdk.a.b.a.a a(String host) {
        com.tencent.mapsdk.a.b.a.a entry = new com.tencent.mapsdk.a.b.a.a();
        entry.a = host;
        return entry;
    }
}
