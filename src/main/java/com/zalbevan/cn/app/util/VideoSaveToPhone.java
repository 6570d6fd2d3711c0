/*
 * Gives the path for a downloaded APK in the app's external Downloads files directory, falling
 * back to internal files when external storage is unavailable.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class VideoSaveToPhone {

    /**
     * 安装包下载保存路径
     */
    public static String saveApkUrlToFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return new File(dir, "zalbevan.apk").getPath();
    }
}
