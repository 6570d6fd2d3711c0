/*
 * Parses JSON into a given class with one shared Gson instance.
 */
package com.zalbevan.cn.app.util;

import com.google.gson.Gson;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }
}
