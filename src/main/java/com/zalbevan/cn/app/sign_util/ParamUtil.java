package com.zalbevan.cn.app.sign_util;

import android.content.Context;

import com.zalbevan.cn.app.util.AppUtils;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request parameters: every request carries the common params source="2", version (the app's
 * version name) and terminal (the device id), after the caller's own. The caller's map is never
 * changed.
 */
public class ParamUtil {

    /** The query string (without '?'): the caller's params in their order, then the common ones, URL-encoded. */
    public static String getMapParam(Map<String, String> map, Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : withCommon(map, context).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /**
     * The "sign" header: MD5 (EncryptUtil) of the same params with the common ones, sorted by
     * key, written "k1=v1&k2=v2...&appKey=<appKey>" with the values unencoded (null as empty) and
     * appKey the one stored at login ("appKey").
     */
    public static String getCommonParamSign(Map<String, String> map, Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(withCommon(map, context)).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        sb.append("appKey=").append(PreferUtils.getString(context, "appKey"));
        return EncryptUtil.encrypt(sb.toString());
    }

    private static Map<String, String> withCommon(Map<String, String> map, Context context) {
        Map<String, String> all = new LinkedHashMap<>();
        if (map != null) {
            all.putAll(map);
        }
        all.put("source", "2");
        all.put("version", VersionUtil.getAndroidNumVersion(context));
        all.put("terminal", AppUtils.getPesudoUniqueID());
        return all;
    }

    private static String encode(String s) {
        try {
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
