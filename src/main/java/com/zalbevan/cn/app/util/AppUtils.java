package com.zalbevan.cn.app.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class AppUtils {

    /** A device id made from the build fields (no permission needed); the same on every call. */
    public static String getPesudoUniqueID() {
        String fields = Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE + Build.MANUFACTURER
                + Build.MODEL + Build.PRODUCT;
        return UUID.nameUUIDFromBytes(fields.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
