/*
 * Reuses GridItemSpace as is, forwarding the given space to it.
 */
package com.zalbevan.cn.app.itemdecoration;

/**
 * 网格列表间距
 */
public class CarItemDecoration extends GridItemSpace {

    public CarItemDecoration(int space) {
        super(space);
    }
}
