/*
 * Converts dp values to pixels using the display density.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;

public class DensityUtils {

    /**
     * dp转px
     */
    public static int dip2px(Context context, int dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dip2pxT(context, dpValue) + 0.5f);
    }

    /**
     * dp转px,不取整
     */
    public static float dip2pxT(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }
}
