/*
 * Draws a view that is not attached to any window into a new bitmap of a chosen size.
 */
package com.zalbevan.cn.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class MyBitmapUtil {

    /**
     * 把未加到界面上的view按给定宽高测量、布局后画成图片
     */
    public static Bitmap createBitmapOfNew(Context context, View view, int width, int height) {
        // EXACTLY specs force the measured size to width by height, so the bitmap gets that size;
        // layout must run after measure or the view would draw at zero size.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
