package com.renn.rennsdk.param;

/** Stand-in for the Renren SDK's profile request. */
public class GetProfileParam extends RennParam {
    public Long userId;

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
