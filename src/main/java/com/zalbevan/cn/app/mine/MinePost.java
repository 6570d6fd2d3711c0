/*
 * Posts to a base address plus a caller's path. For example, "/api/account/getBossInfo" becomes
 * base + path + "?" + the query that ParamUtil builds from the map. The sign header is computed
 * from the same map, and the userId and tokenId headers are read from preferences on each call.
 */
package com.zalbevan.cn.app.mine;

import android.content.Context;

import com.zalbevan.cn.app.app_manage.MyApplication;
import com.zalbevan.cn.app.myokhttputils.response.JsonResponseHandler;
import com.zalbevan.cn.app.sign_util.ParamUtil;
import com.zalbevan.cn.app.util.PreferUtils;

import java.util.LinkedHashMap;

/**
 * 我的模块的接口请求：参数拼在地址上，带 userId / tokenId / sign 请求头
 */
public class MinePost {
    public static void post(Context context, String path, LinkedHashMap<String, String> map, JsonResponseHandler handler) {
        String param = ParamUtil.getMapParam(map, context);
        String sign = ParamUtil.getCommonParamSign(map, context);
        // The preferences are read per request, so a tokenId saved by a new login is sent on the
        // next call.
        MyApplication.getInstance().getMyOkHttp().post().url("https://api.app.example" + path + "?" + param)
                .addHeader("userId", PreferUtils.getString(context, "userId"))
                .addHeader("tokenId", PreferUtils.getString(context, "tokenId"))
                .addHeader("sign", sign)
                .enqueue(handler);
    }
}
