/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a.b.a;

import java.util.List;

public class a {
    /** Whether the addresses may be used. */
    public boolean a_4;
    /** The host's addresses. */
    public List<String> a_3;
    /** The host name. */
    public String a;
}
