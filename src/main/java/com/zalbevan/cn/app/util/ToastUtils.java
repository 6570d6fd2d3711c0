/*
 * Shows short toasts, either at the default position or centred on the screen.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast in the middle of the screen. */
    public static void showBackgroudCenterToast(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Gravity must be set before show; CENTER with zero offsets puts the toast in the middle.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
