package com.renn.rennsdk.param;

/** Stand-in for the Renren SDK's request parameters: the base of each request's own. */
public abstract class RennParam {
}
