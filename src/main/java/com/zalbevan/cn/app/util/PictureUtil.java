/*
 * Reads a picked image's Uri from a result intent, and supplies the app's picture directory on
 * external storage, creating it on first use.
 */
package com.zalbevan.cn.app.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class PictureUtil {

    /**
     * 相册返回的图片uri
     */
    public static Uri getImageUri(Activity activity, Intent data) {
        // A null intent gives null rather than throwing.
        return data == null ? null : data.getData();
    }

    /**
     * 应用在sd卡上的图片根目录(不存在则创建)
     */
    public static File getMyPetRootDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory(), "zalbevan");
        if (!dir.exists()) {
            // The result of mkdirs is not checked.
            dir.mkdirs();
        }
        return dir;
    }
}
