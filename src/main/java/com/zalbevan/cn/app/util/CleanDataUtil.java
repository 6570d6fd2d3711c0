/*
 * Empties the app's internal and external cache directories by a depth-first walk; the two cache
 * directories themselves are kept.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;

import java.io.File;

public class CleanDataUtil {

    /**
     * 清除应用内部和外部缓存
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // A null directory, such as a missing external cache, or one that cannot be listed ends
        // the walk here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteDir(child);
            }
            child.delete();
        }
    }
}
