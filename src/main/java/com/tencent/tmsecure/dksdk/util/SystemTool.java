/*
 * Asks ActivityManager whether a process named exactly as the given package is running with
 * foreground importance.
 */
package com.tencent.tmsecure.dksdk.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemTool {

    /** 指定包名的应用是否在前台运行 */
    public static boolean isRunningForeground(Context context, String pkgName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        // A null process list counts as not running; true is returned only for an exact name match
        // with IMPORTANCE_FOREGROUND.
        if (list == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(pkgName)
                    && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}
