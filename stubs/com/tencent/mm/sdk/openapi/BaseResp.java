/* Stand-in for the WeChat open SDK (old package names): the calls the app makes, kept on the device. */
package com.tencent.mm.sdk.openapi;

/** WeChat's answer to a request: errCode is one of ErrCode. */
public class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
}
