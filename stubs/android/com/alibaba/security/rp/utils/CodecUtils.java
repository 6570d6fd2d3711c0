// Stand-in for the Alibaba RP SDK's codec helper: Base64.
package com.alibaba.security.rp.utils;

import android.util.Base64;

public class CodecUtils {
    public static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
