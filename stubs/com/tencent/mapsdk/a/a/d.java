/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a.a;

public class d {
    /** Sends a request: with no network here, the server is unreachable and every request fails. */
    public static com.tencent.mapsdk.a.f a(boolean isGet, String url, String userAgent, String host, byte[] post,
            boolean keepAlive, boolean retry, b extra) throws a, c, f {
        throw new f();
    }
}
