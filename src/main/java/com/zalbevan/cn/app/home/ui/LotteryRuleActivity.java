/*
 * Static rules screen that only gives the base class its layout and sets the title bar text,
 * loading no data and binding no views.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

/**
 * 抽奖规则说明
 */
public class LotteryRuleActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.lotteryruleactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("规则说明");
    }
}
