/*
 * Resolves a content Uri to the file path stored in the MediaStore image DATA column by querying
 * the content resolver for that one column and reading the first row. Both methods return null
 * when the query gives no cursor or no rows, and they close the cursor before returning.
 */
package com.zalbevan.cn.app.android_q_util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MiPictureHelper {

    /**
     * 获取绝对路径
     */
    public static String getAbPath(Context context, String uriPath) {
        Uri uri = Uri.parse(uriPath);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualImageCursor = context.getContentResolver().query(uri, proj, null, null, null);
        if (actualImageCursor == null) return null;
        try {
            // getColumnIndexOrThrow throws IllegalArgumentException if the provider's result lacks
            // the DATA column, and the finally block still closes the cursor.
            int actual_image_column_index = actualImageCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            if (!actualImageCursor.moveToFirst()) return null;
            String img_path = actualImageCursor.getString(actual_image_column_index);
            if (img_path == null) return null;
            File file = new File(img_path);
            Uri fileUri = Uri.fromFile(file);
            return fileUri.getPath();
        } finally {
            actualImageCursor.close();
        }
    }

    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.Images.Media.DATA;
        final String[] projection = {
                column
        };

        try {
            // selection and selectionArgs are passed straight into the query, so a caller can
            // filter the rows. Only the first matching row is read.
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

}
