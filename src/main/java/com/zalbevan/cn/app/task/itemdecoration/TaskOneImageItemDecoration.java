/*
 * Spaces a horizontal list by giving every item after the first a left offset of space pixels.
 */
package com.zalbevan.cn.app.task.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向图片列表:除第一项外左侧留space
 */
public class TaskOneImageItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public TaskOneImageItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only positions above 0 pass, so both the first item and NO_POSITION (-1, a view no
        // longer in the adapter) get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
