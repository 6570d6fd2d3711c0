/*
 * Applies GridItemSpace's grid spacing unchanged, passing the space straight through.
 */
package com.zalbevan.cn.app.itemdecoration;

/**
 * 网格列表间距
 */
public class AdvClassifyTypeItemTwo extends GridItemSpace {

    public AdvClassifyTypeItemTwo(int space) {
        super(space);
    }
}
