// Stand-in for the Alibaba RP SDK's callback interface.
package com.alibaba.security.rp.component;

import org.json.JSONObject;

public interface RpCallback {
    void onSuccess(JSONObject result);

    void onError(JSONObject error);
}
