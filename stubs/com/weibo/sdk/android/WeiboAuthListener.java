package com.weibo.sdk.android;

import android.os.Bundle;

/** Stand-in for the old Sina Weibo SDK's sign-in callback. */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);

    void onError(WeiboDialogError e);
}
