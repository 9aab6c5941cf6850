/* Stand-in for the obfuscated map SDK class of this name: no network here. */
package com.tencent.mapsdk.a;

public class g extends Exception {
}
