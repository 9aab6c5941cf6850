/* Stand-in for the WeChat open SDK (old package names): the calls the app makes, kept on the device. */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
    /** A message for a chat (WXSceneSession) or for the moments timeline (WXSceneTimeline). */
    public static class Req extends BaseReq {
        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;
        public WXMediaMessage message;
        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }
}
