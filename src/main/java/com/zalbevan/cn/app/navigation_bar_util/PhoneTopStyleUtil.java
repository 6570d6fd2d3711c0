/*
 * Reads the status bar height in pixels from the platform's "status_bar_height" dimension.
 */
package com.zalbevan.cn.app.navigation_bar_util;

import android.content.Context;

public class PhoneTopStyleUtil {

    /**
     * 状态栏高度(px),用来撑开沉浸式页面顶部的占位view
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is missing, and the height is then 0.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
