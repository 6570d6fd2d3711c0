/*
 * Delegates entirely to GridItemSpace with the same space value.
 */
package com.zalbevan.cn.app.itemdecoration;

/**
 * 网格列表间距
 */
public class PhotoSpace extends GridItemSpace {

    public PhotoSpace(int space) {
        super(space);
    }
}
