/*
 * Draws the outline of a rectangle as four green 2-pixel lines, with its corner at left/top and a
 * size of width by height. initPaint sets all four geometry fields to zero when the view is built,
 * so each edge is a single point until those fields change.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CaptureRect extends View{
    Paint paint = new Paint();
    private int color;
    private int left;
    private int top;
    private int width;
    private int height;

    public CaptureRect(Context context) {
        super(context);
        initPaint();
    }

    public CaptureRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /**
     * Shared by both constructors, so the paint is set up before the first onDraw.
     */
    private void initPaint() {
        color = Color.GREEN;
        left = 0;
        top = 0;
        width = 0;
        height = 0;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Edges are drawn top, right, left, bottom. A line's thickness comes from the stroke width
        // even with FILL style, so each edge is 2 pixels wide.
        canvas.drawLine(left, top, left + width, top, paint);
        canvas.drawLine(left + width, top, left + width, top + height, paint);
        canvas.drawLine(left, top, left, top + height, paint);
        canvas.drawLine(left, top + height, left + width, top + height, paint);
        super.onDraw(canvas);
    }
}
