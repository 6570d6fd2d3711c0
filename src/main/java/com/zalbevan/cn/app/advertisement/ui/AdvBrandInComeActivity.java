/*
 * Brand sign-up screen that supplies its layout to BaseWhiteTitleActivity, sets the middle title
 * and does nothing else.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.os.Bundle;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

/**
 * 品牌入驻
 */
public class AdvBrandInComeActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.advbrandincomeactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("品牌入驻");
    }
}
