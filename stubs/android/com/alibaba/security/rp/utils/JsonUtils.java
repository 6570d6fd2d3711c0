// Stand-in for the Alibaba RP SDK's JSON helper.
package com.alibaba.security.rp.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtils {
    public static JSONObject mapToJson(Map map) {
        return map == null ? null : new JSONObject(map);
    }
}
