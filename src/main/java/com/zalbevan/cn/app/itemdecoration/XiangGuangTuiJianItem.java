/*
 * Uses GridItemSpace's grid offsets unchanged for the given space.
 */
package com.zalbevan.cn.app.itemdecoration;

/**
 * 网格列表间距
 */
public class XiangGuangTuiJianItem extends GridItemSpace {

    public XiangGuangTuiJianItem(int space) {
        super(space);
    }
}
