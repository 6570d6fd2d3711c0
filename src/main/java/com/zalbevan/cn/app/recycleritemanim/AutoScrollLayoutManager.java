/*
 * Linear layout manager whose smooth scrolls run at a constant slow speed, for marquee-like lists.
 */
package com.zalbevan.cn.app.recycleritemanim;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * smoothScrollToPosition时匀速慢速滚动(跑马灯)
 */
public class AutoScrollLayoutManager extends LinearLayoutManager {

    /** 每像素滚动毫秒数 */
    private static final float MILLIS_PER_PX = 20f;

    public AutoScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Speed is time per pixel, 20 ms per dp: on a density-2 screen that is 10 ms per
                // pixel, about 100 pixels or 50 dp per second.
                return MILLIS_PER_PX / displayMetrics.density;
            }
        };
        // Each call starts a new scroller toward position.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
