package com.renn.rennsdk;

/** Stand-in for the Renren SDK's request runner: its callback. */
public class RennExecutor {
    public interface CallBack {
        void onSuccess(RennResponse response);

        void onFailed(String errorCode, String errorMessage);
    }
}
