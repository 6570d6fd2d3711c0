/*
 * Wraps one private SharedPreferences file with typed get and put calls; every write goes through
 * apply.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings (login state, user ids, location, notice counters). */
public class PreferUtils {
    /**
     * SpUtil stores its Base64 strings under keys in this same file.
     */
    static final String NAME = "config";

    static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored string, "" when none. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply saves in the background, and reads through this class see the new value at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key reads as false, the same as a stored false.
        return sp(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
