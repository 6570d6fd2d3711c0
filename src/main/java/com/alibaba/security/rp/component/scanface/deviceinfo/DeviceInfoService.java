/*
 * Gathers app and device details from JSON parameters and reports them through an RpCallback as
 * either an errorMsg or a result object. The entry point hands off to a private worker that parses
 * the parameters and reads a verifyToken from them. It writes a versionTag under appInfo, plus
 * wuaToken and umidToken under deviceInfo, into the map taken from the ConfigManager singleton.
 * That whole map is converted to JSON and passed to onSuccess, while a parse or conversion failure
 * goes to onError with NO_INFO. The callback fires on the calling thread before the entry point
 * returns.
 */
package com.alibaba.security.rp.component.scanface.deviceinfo;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.facelivenessjni.LivenessJni;
import com.alibaba.security.rp.component.RpCallback;
import com.alibaba.security.rp.utils.CodecUtils;
import com.alibaba.security.rp.utils.ConfigManager;
import com.alibaba.security.rp.utils.JsonUtils;
import com.alibaba.security.rp.utils.OkHttpManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfoService {

    private static final String TAG = "GetDeviceInfoService";
    private static final String NO_INFO_MSG = "NO_INFO";

    private static boolean enabled = true;
    private static boolean running = false;

    public static boolean getDeviceInfo(String params, RpCallback callback) {
        fetchDeviceInfo(params, callback);
        // The result is reported only through the callback, so true comes back whatever the
        // outcome.
        return true;
    }

    private static void fetchDeviceInfo(String params, RpCallback callback) {
        running = true;
        JSONObject response = new JSONObject();
        JSONObject jParams = null;
        try {
            jParams = new JSONObject(params);
        } catch (JSONException e) {
            Log.i("RPSDKLOG", e.getMessage());
        }
        // Invalid JSON leaves jParams null, which ends the call here with NO_INFO.
        if (jParams == null) {
            try {
                response.put("errorMsg", NO_INFO_MSG);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getMessage());
            }
            callback.onError(response);
            return;
        }
        String verifyToken = jParams.optString("verifyToken", "");
        ConfigManager configManager =
                ConfigManager.getInstance();
        Map<String, Object> configs = configManager.getConfigs();

        //versionTag
        Map appInfoMap = (Map) configs.get("appInfo");
        if (appInfoMap == null) {
            appInfoMap = new HashMap();
        }
        // The version tag comes from the native liveness library for this verifyToken and is
        // encoded before it is stored.
        appInfoMap.put("versionTag", CodecUtils.encode(LivenessJni.getVersionTag(verifyToken)));
        // Each nested map is stored back as JSON before the whole map is serialized.
        configs.put("appInfo", JsonUtils.mapToJson(appInfoMap));

        //wua & umid tokens
        Map deviceInfoMap = (Map) configs.get("deviceInfo");
        if (deviceInfoMap == null) {
            deviceInfoMap = new HashMap();
        }
        // If a token key is absent from the returned map, its entry is stored as null.
        Map secTokenResMap = OkHttpManager.getSecTokenMapSync();
        deviceInfoMap.put("wuaToken", secTokenResMap.get("wuaToken"));
        deviceInfoMap.put("umidToken", secTokenResMap.get("umidToken"));
        configs.put("deviceInfo", JsonUtils.mapToJson(deviceInfoMap));

        JSONObject jConfigs = JsonUtils.mapToJson(configs);
        if (jConfigs == null || TextUtils.isEmpty(jConfigs.toString())) {
            try {
                response.put("errorMsg", NO_INFO_MSG);
            } catch (JSONException e) {
                Log.e("RPSDKLOG", e.getMessage());
            }
            callback.onError(response);
            return;
        }
        try {
            // The result carries the whole config map, not just the fields added above.
            response.put("result", jConfigs);
        } catch (JSONException e) {
            Log.e("RPSDKLOG", e.getMessage());
        }
        callback.onSuccess(response);
    }
}
