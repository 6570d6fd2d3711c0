/*
 * Tab title for a MagicIndicator navigator showing centered single-line text. The selected tab
 * shows the selected color at full size; the others show the normal color at 85% size.
 */
package com.zalbevan.cn.app.custom_view;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 导航标题：选中时变色并放大
 */
public class ScaleTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private static final float MIN_SCALE = 0.85f;
    /**
     * Both colors stay 0, fully transparent, until their setters are called.
     */
    private int normalColor;
    private int selectedColor;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        // Scaling uses the view's default center pivot, so the text shrinks in place.
        setScaleX(MIN_SCALE);
        setScaleY(MIN_SCALE);
    }
}
