package com.zalbevan.cn.app.myokhttputils.response;

import org.json.JSONObject;

/** Answer of a request whose body is a JSON object; called on the main thread, never with null. */
public abstract class JsonResponseHandler {

    public void onSuccess(int statusCode, JSONObject response) {
    }

    /** Network error, HTTP error status or a body that is not a JSON object. */
    public abstract void onFailure(int statusCode, String error_msg);
}
