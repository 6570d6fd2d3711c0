// Stand-in for the Alibaba face SDK's native library loader: tries System.loadLibrary and says whether it
// worked (no library is shipped here, so it answers false).
package com.alibaba.security.facelivenessjni;

import android.content.Context;
import android.os.Build;

public class NativeLibLoader {
    private static NativeLibLoader instance;

    public static boolean canLoadDirectly() {
        return true;
    }

    public static boolean isX86() {
        return Build.CPU_ABI.startsWith("x86");
    }

    public static synchronized NativeLibLoader getInstance(Context context) {
        if (instance == null) instance = new NativeLibLoader();
        return instance;
    }

    public boolean loadLibrary(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
