/*
 * Assembles a shared page shell in onCreate. The subclass layout from getContainerView goes into
 * fl_container, and a spacer view is set to the status bar height so the title bar sits below the
 * transparent status bar. The setters use fields assigned in onCreate, so subclasses must call
 * them after super.onCreate.
 */
package com.zalbevan.cn.app.base_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.navigation_bar_util.PhoneTopStyleUtil;
import com.zalbevan.cn.app.util.StatusBarUtils;

/**
 * 带标题栏(透明状态栏,标题栏颜色可设置)的基础activity,内容布局由子类通过getContainerView提供
 */
public abstract class BaseTitleActivity extends BigBaseOriginalActivity {

    private RelativeLayout rl_parent;
    private TextView tv_title;
    private ImageView iv_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(R.layout.basetitleactivity);
        rl_parent = findViewById(R.id.rl_parent);
        tv_title = findViewById(R.id.tv_title);
        iv_right = findViewById(R.id.iv_right);
        FrameLayout fl_container = findViewById(R.id.fl_container);
        // The layout is inflated with the container as parent but not attached, so it gets
        // FrameLayout params, and is then added once.
        fl_container.addView(getLayoutInflater().inflate(getContainerView(), fl_container, false));

        View viewHeight = findViewById(R.id.viewHeight);
        // This cast requires viewHeight's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHeight.getLayoutParams();
        layoutParams.height = PhoneTopStyleUtil.getStatusBarHeight(getApplicationContext());
        viewHeight.setLayoutParams(layoutParams);
    }

    /**
     * 获得内容view
     */
    public abstract int getContainerView();

    /**
     * The spacer is colored too, so the area behind the transparent status bar matches the bar.
     */
    public void setTitleBackgroudColor(int color) {
        rl_parent.setBackgroundColor(color);
        findViewById(R.id.viewHeight).setBackgroundColor(color);
    }

    public void setMiddleTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightIVVisible() {
        iv_right.setVisibility(View.VISIBLE);
    }

    public void onBack(View view) {
        finish();
    }
}
