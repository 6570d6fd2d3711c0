// Stand-in for the Alibaba face SDK's CPU check, answered from the device's ABI: the liveness library
// has ARM (NEON) and x86 builds.
package com.alibaba.security.biometrics.face.auth.util;

import android.os.Build;

public class CpuFeatureUtil {
    public static boolean isX86() {
        return Build.CPU_ABI.startsWith("x86");
    }

    public static boolean supportNeon() {
        return "arm64-v8a".equals(Build.CPU_ABI) || "armeabi-v7a".equals(Build.CPU_ABI) || isX86();
    }

    public static boolean isSupported() {
        return supportNeon();
    }
}
