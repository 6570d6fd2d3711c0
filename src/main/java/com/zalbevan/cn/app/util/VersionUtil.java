/*
 * Reads the app's own version name from the package manager, returning an empty string when the
 * lookup fails or no name is set.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /** The app's version name (e.g. "1.0.0"); "" when unknown. */
    public static String getAndroidNumVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
