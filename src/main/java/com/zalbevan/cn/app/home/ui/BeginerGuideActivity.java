/*
 * Static guide screen that only gives the base class its layout and sets the title bar text in
 * onCreate, loading no data.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

/**
 * 新手指南
 */
public class BeginerGuideActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.beginerguideactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("新手指南");
    }
}
