/*
 * Grid spacing identical to GridItemSpace, with the space handed to it unchanged.
 */
package com.zalbevan.cn.app.itemdecoration;

/**
 * 网格列表间距
 */
public class JieDanItemDecoration extends GridItemSpace {

    public JieDanItemDecoration(int space) {
        super(space);
    }
}
