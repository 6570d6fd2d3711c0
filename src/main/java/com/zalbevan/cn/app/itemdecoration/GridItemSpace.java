/*
 * Computes per-item offsets from each item's span index, so the gaps between columns come out
 * equal and every item loses the same total width.
 */
package com.zalbevan.cn.app.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表间距:列间、行间均为space,两侧不留;占满整行的项(列表头)不加间距
 */
public class GridItemSpace extends RecyclerView.ItemDecoration {

    private final int space;

    public GridItemSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Outside a GridLayoutManager, or without grid layout params, only a bottom gap is
        // applied.
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            outRect.set(0, 0, 0, space);
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() >= spanCount) {
            return;
        }
        int column = lp.getSpanIndex();
        // Example with spanCount 3 and space 30: columns get left/right of 0/20, 10/10 and 20/0.
        // Each adjacent pair sums to 30, and every item gives up 20.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
