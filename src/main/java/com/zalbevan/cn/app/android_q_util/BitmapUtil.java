/*
 * Works in two passes: a bounds-only decode picks a power-of-two sample size, and the sampled
 * bitmap is then re-encoded as JPEG at falling quality until it fits. The bytes are written to a
 * file in the JVM temp directory.
 */
package com.zalbevan.cn.app.android_q_util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static final int MAX_SIDE = 1280;
    private static final int MAX_BYTES = 500 * 1024;

    /**
     * 压缩图片(边长不超过1280,大小约500k以内),返回压缩后文件路径;无法解码时返回原路径
     */
    public static String compressImage(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // With a 4000x3000 photo the loop tests 4000, 2000 and then 1000, so sample becomes 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        if (bitmap == null) {
            return filePath;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Quality goes 90, 80 and so on down to 20 and stops there, so the output can still exceed
        // 500 KB.
        while (out.size() > MAX_BYTES && quality > 20) {
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        // The name comes from the source file name, so two sources with the same name overwrite
        // one output.
        File outFile = new File(System.getProperty("java.io.tmpdir"), "compress_" + new File(filePath).getName() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(outFile)) {
            out.writeTo(fos);
        } catch (IOException e) {
            return filePath;
        }
        return outFile.getPath();
    }
}
