/*
 * Adds space pixels below every item in a RecyclerView and no offset on the other sides, whatever
 * the layout manager.
 */
package com.zalbevan.cn.app.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表:每项下方留space
 */
public class BrandBaseItem extends RecyclerView.ItemDecoration {

    private final int space;

    public BrandBaseItem(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
    }
}
