/*
 * RecyclerView that ignores the user's touches but can still be scrolled from code.
 */
package com.zalbevan.cn.app.recycleritemanim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动滚动的记录列表,不响应手指拖动
 */
public class AutoScrollRecyclerView extends RecyclerView {

    public AutoScrollRecyclerView(Context context) {
        super(context);
    }

    public AutoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning true takes every touch away from the children, so rows get no clicks.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Consumes the event without passing it to RecyclerView, so finger drags never scroll the
        // list.
        return true;
    }
}
