/*
 * Grid spacing that passes its space straight to GridItemSpace and adds nothing.
 */
package com.zalbevan.cn.app.task.itemdecoration;

import com.zalbevan.cn.app.itemdecoration.GridItemSpace;

/**
 * 网格列表间距
 */
public class CellPhoneItemDecoratin extends GridItemSpace {

    public CellPhoneItemDecoratin(int space) {
        super(space);
    }
}
