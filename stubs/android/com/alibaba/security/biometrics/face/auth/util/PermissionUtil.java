// Stand-in for the Alibaba face SDK's permission check.
package com.alibaba.security.biometrics.face.auth.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtil {
    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
