package com.zalbevan.cn.app.base_activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 所有页面的基类,子类自己设置布局和状态栏样式
 */
public class BigBaseOriginalActivity extends AppCompatActivity {
}
