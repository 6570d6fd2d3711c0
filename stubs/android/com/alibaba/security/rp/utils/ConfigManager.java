// Stand-in for the Alibaba RP SDK's config store: the device's model and system version.
package com.alibaba.security.rp.utils;

import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public Map<String, Object> getConfigs() {
        Map<String, Object> device = new HashMap<>();
        device.put("model", Build.MODEL);
        device.put("osVersion", Build.VERSION.RELEASE);
        Map<String, Object> configs = new HashMap<>();
        configs.put("deviceInfo", device);
        return configs;
    }
}
