/* Stand-in for the umeng analytics SDK: usage events are logged on the device and sent nowhere. */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public class MobclickAgent {
    public static void onEvent(Context context, String event, HashMap<String, String> values) {
        Log.i("MobclickAgent", event + " " + values);
    }
}
