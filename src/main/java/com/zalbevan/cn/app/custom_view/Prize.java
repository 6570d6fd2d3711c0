/*
 * Holds one lottery cell's look: LotteryView paints bgColor as the cell background, then draws the
 * icon over it when the icon is not null.
 */
package com.zalbevan.cn.app.custom_view;

import android.graphics.Bitmap;

/**
 * 抽奖格子:图标和背景色
 */
public class Prize {

    private Bitmap icon;
    private int bgColor;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }
}
