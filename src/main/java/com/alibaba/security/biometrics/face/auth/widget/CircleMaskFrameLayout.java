/*
 * When enabled, clips the children to a circle centred in the canvas before drawing them;
 * otherwise they draw unclipped. The enabled flag comes from an XML attribute (default false) in
 * the two-argument constructor, or from setEnable, which also requests a redraw. The circle's
 * centre is cached on the first masked draw.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.security.biometrics.facelivenesssdk.R;
import com.alibaba.security.biometrics.util.LogUtil;

public class CircleMaskFrameLayout extends FrameLayout {

    private final String brand = "Meizu";
    WidgetListener listener;
    boolean enabled;
    private float centerX = -1;
    private float centerY = -1;

    public CircleMaskFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CircleMaskFrameLayout(Context context) {
        super(context);
    }

    public CircleMaskFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray thisAttr = context.obtainStyledAttributes(attrs, R.styleable.circleFrameLayout);
        enabled = thisAttr.getBoolean(R.styleable.circleFrameLayout_facelivnesssdk_enabled, false);
        thisAttr.recycle();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (enabled) {
            if (centerX < 0) {
                // The centre is computed once from the first canvas and kept after later size
                // changes. The radius is centerX, so a 300x400 canvas gives radius 150 at (150,
                // 200), touching both sides.
                centerX = 1.f * canvas.getWidth() / 2;
                centerY = 1.f * canvas.getHeight() / 2;
            }
            Path circlePath = new Path();
            circlePath.addCircle(centerX, centerY, centerX, Path.Direction.CCW);
            // Adds the anti-alias and bitmap-filter flags to every paint drawn on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            try {
                boolean clip = canvas.clipPath(circlePath, Region.Op.REPLACE);
                if (!clip && listener != null) {
                    boolean bSupport4kDevice = brand.equalsIgnoreCase(Build.BRAND);
                }
            } catch (UnsupportedOperationException e) {
                // If clipping throws, the error is logged and the children still draw, without the
                // mask.
                LogUtil.e(e.toString());
            }
        }

        // Runs in every case, so the children always draw; they are masked only when the clip took
        // effect.
        super.dispatchDraw(canvas);
    }

    public void setEnable(boolean needCircle) {
        enabled = needCircle;
        postInvalidate();
    }

    public void setWidgetListener(WidgetListener listener) {
        this.listener = listener;
    }
}
