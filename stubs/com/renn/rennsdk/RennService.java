package com.renn.rennsdk;

import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetProfileParam;
import com.renn.rennsdk.param.ListUserFriendParam;
import com.renn.rennsdk.param.RennParam;
import com.renn.rennsdk.param.UploadPhotoParam;

import localserver.LocalServer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the Renren SDK's requests: the server is the local store (LocalServer, "renren").
 * A profile answers the stored friends' count, a friend list pages through them, an upload posts
 * the photo with its description.
 */
public class RennService {
    private final RennClient client;

    RennService(RennClient client) {
        this.client = client;
    }

    public RennResponse sendSyncRequest(RennParam param) throws RennException {
        if (!client.isLogin()) {
            throw new RennException("not signed in");
        }
        try {
            JSONArray friends = new JSONArray(LocalServer.friends("renren"));
            if (param instanceof GetProfileParam) {
                return new RennResponse(new JSONObject().put("id", client.getUid()).put("friendCount", friends.length()).toString());
            }
            if (param instanceof ListUserFriendParam) {
                ListUserFriendParam list = (ListUserFriendParam) param;
                JSONArray page = new JSONArray();
                int from = (list.pageNumber - 1) * list.pageSize;
                for (int i = from; i < Math.min(friends.length(), from + list.pageSize); i++) {
                    page.put(friends.get(i));
                }
                return new RennResponse(page.toString());
            }
            if (param instanceof UploadPhotoParam) {
                UploadPhotoParam upload = (UploadPhotoParam) param;
                return new RennResponse(new JSONObject().put("id", LocalServer.post("renren", upload.description, upload.file).getName()).toString());
            }
        } catch (Exception e) {
            throw new RennException(e.toString());
        }
        throw new RennException("unknown request");
    }

    /** Runs the request on a thread of its own and calls back from there, as the SDK's runner does. */
    public void sendAsynRequest(RennParam param, RennExecutor.CallBack callBack) throws RennException {
        new Thread(new Request(param, callBack), "RennService").start();
    }

    private class Request implements Runnable {
        private final RennParam param;
        private final RennExecutor.CallBack callBack;

        Request(RennParam param, RennExecutor.CallBack callBack) {
            this.param = param;
            this.callBack = callBack;
        }

        @Override
        public void run() {
            try {
                callBack.onSuccess(sendSyncRequest(param));
            } catch (RennException e) {
                callBack.onFailed("error", e.getMessage());
            }
        }
    }
}
