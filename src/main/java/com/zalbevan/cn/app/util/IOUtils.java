/*
 * Deletes a named file from the public Downloads directory if it exists; a failed delete is not
 * reported.
 */
package com.zalbevan.cn.app.util;

import android.os.Environment;

import java.io.File;

public class IOUtils {

    /**
     * 删除系统下载目录下的文件
     */
    public static void rmoveFile(String fileName) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        if (file.exists()) {
            file.delete();
        }
    }
}
