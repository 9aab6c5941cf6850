package com.renn.rennsdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for the Renren SDK's answer: the server's JSON "response" value. */
public class RennResponse {
    private final String response;

    public RennResponse(String response) {
        this.response = response;
    }

    public JSONObject getResponseObject() throws JSONException {
        return new JSONObject(response);
    }

    public JSONArray getResponseArray() throws JSONException {
        return new JSONArray(response);
    }

    @Override
    public String toString() {
        return response;
    }
}
