/*
 * Applies the shared list setup: load-more turned on, with footer text for loading and for no more
 * data.
 */
package com.zalbevan.cn.app.util;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XRecyclerViewUtil {

    /**
     * 列表统一样式:底部加载提示文字
     */
    public static void setView(XRecyclerView xRecyclerView) {
        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setFootViewText("正在加载...", "没有更多了");
    }
}
