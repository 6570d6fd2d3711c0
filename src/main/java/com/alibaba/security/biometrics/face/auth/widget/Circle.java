/*
 * Draws a circular progress ring: a full 360-degree background arc, then two progress arcs on top,
 * all starting at -90 degrees (twelve o'clock). The inner ProgressArc owns the paints, stroke
 * width and bounds rectangle, and the view's XML attributes configure it. Size changes go from
 * onSizeChanged into ProgressArc.setViewSize, which insets the bounds by half the stroke width. A
 * Handler-driven tick switches the stroke between a narrow and a wide width, recomputing the
 * bounds each time so the thicker stroke stays inside the view.
 */
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.alibaba.security.biometrics.face.auth.util.DisplayUtil;
import com.alibaba.security.biometrics.facelivenesssdk.R;

public class Circle extends View {
    private ProgressArc progressState;
    private boolean animating = false;
    private Drawable background;
    private int wideWidth = 0;
    private int narrowWidth = 0;

    private float progressAngle = 0f;

    public Circle(Context context) {
        super(context);
        initState();
    }

    public Circle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
        TypedArray thisAttr = context.obtainStyledAttributes(attrs, R.styleable.circle);
        // The two pulse widths are 5dp and 4dp converted to pixels; the narrow one is also the
        // default stroke.
        wideWidth = DisplayUtil.dip2px(getContext(), 5);
        narrowWidth = DisplayUtil.dip2px(getContext(), 4);
        // The XML width is read as a raw int. A value that equals neither pulse width is left
        // unchanged by animateStroke, so that ring does not pulse.
        int width = thisAttr.getInt(R.styleable.circle_facelivnesssdk_process_width, narrowWidth);
        int bindColor = thisAttr.getColor(R.styleable.circle_facelivnesssdk_color, Color.YELLOW);
        int circleColor = thisAttr.getColor(R.styleable.circle_facelivnesssdk_process_color, Color.BLUE);
        int interval = thisAttr.getInt(R.styleable.circle_facelivnesssdk_interval, 1000);
        progressState.setStrokeWidth(width);
        progressState.setProgressColor(circleColor);
        progressState.setBackgroundColor(bindColor);
        progressState.setInterval(interval);
        thisAttr.recycle();
        // Bound to the constructing thread's looper and used to schedule tickTask.
        handler = new Handler();
    }

    private void initState() {
        progressState = new ProgressArc();
    }

    private Handler handler;

    // Alternates the stroke between the narrow and wide width to pulse the ring.
    private void animateStroke() {
        if (animating) {
            if (progressState.getStrokeWidth() == narrowWidth) {
                progressState.setStrokeWidth(wideWidth);
            } else if (progressState.getStrokeWidth() == wideWidth) {
                progressState.setStrokeWidth(narrowWidth);
            }
            // The bounds inset depends on the stroke width, so they are recomputed after every
            // width change.
            progressState.refreshBounds();
            postInvalidate();
            // Removing first keeps at most one tick pending, so the pulse repeats every 300 ms
            // rather than stacking.
            handler.removeCallbacks(tickTask);
            handler.postDelayed(tickTask, 300l);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Drawing order gives layering: the background full circle, then the sweepAngle arc, then
        // the progressAngle arc last, both in the progress paint. active is passed as drawArc's
        // useCenter argument.
        float oldAngle = sweepAngle;

        canvas.drawArc(progressState.arcBounds, progressState.startAngle, fullCircleAngle, progressState.active, progressState.backgroundPaint);
        canvas.drawArc(progressState.arcBounds, progressState.startAngle, oldAngle, progressState.active, progressState.progressPaint);
        canvas.drawArc(progressState.arcBounds, progressState.startAngle, progressAngle, progressState.active, progressState.progressPaint);
    }

    float baseAngle = 0;

    float fullCircleAngle = 360;

    float sweepAngle = 0;



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // When a background drawable exists, its minimum size replaces the spec sizes.
        background = getBackground();
        if (background != null) {
            width = background.getMinimumWidth();
            height = background.getMinimumHeight();
        }


        // Both dimensions are resolved from the width, so the view measures square. For example, a
        // background minimum of 120x80 with AT_MOST 400x400 specs gives 120x120.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(width, heightMeasureSpec));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Refits the arc bounds to the new view size.
        progressState.setViewSize(w, h);
    }

    private Runnable tickTask = new Runnable() {
        @Override
        public void run() {
            // Re-enters animateStroke only while animating; that method re-posts this task, which
            // forms the loop.
            if (animating) {
                animateStroke();
            }
        }
    };

    /**
     * Holds the paints, bounds and style read by onDraw and updated by the stroke animation.
     */
    class ProgressArc {
        public RectF arcBounds = new RectF();
        public Paint progressPaint;
        public Paint backgroundPaint;
        public boolean active = false;
        public int inset = 0;

        public int strokeWidth = 5;

        public int color = Color.YELLOW;
        public int startAngle = -90;

        private int viewWidth;
        private int viewHeight;

        public int interval;

        public ProgressArc() {
            progressPaint = new Paint();
            progressPaint.setAntiAlias(true);
            progressPaint.setStyle(Paint.Style.STROKE);
            progressPaint.setColor(Color.parseColor("#2881ac"));

            backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.STROKE);
            backgroundPaint.setColor(Color.GRAY);

        }


        public int getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeWidth(int strokeWidth) {
            this.strokeWidth = strokeWidth;
            progressPaint.setStrokeWidth(strokeWidth);
            backgroundPaint.setStrokeWidth(strokeWidth);
        }

        public void setViewSize(int w, int h) {
            viewWidth = w;
            viewHeight = h;
            // With strokeWidth 5, inset 0 and a 200x200 view, integer halving gives 2, so the
            // rectangle is (2, 2, 198, 198). The stroke is centred on these bounds, which keeps it
            // within the view.
            arcBounds.set(strokeWidth / 2 + inset, strokeWidth / 2 + inset, viewWidth - strokeWidth / 2 - inset, viewHeight - strokeWidth / 2 - inset);
        }

        /**
         * Re-applies the last size with the current stroke width, so it must follow
         * setStrokeWidth.
         */
        public void refreshBounds() {
            setViewSize(viewWidth, viewHeight);
        }

        public void setProgressColor(int progressColor) {
            progressPaint.setColor(progressColor);
        }

        public void setBackgroundColor(int backgroundColor) {
            backgroundPaint.setColor(backgroundColor);
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
