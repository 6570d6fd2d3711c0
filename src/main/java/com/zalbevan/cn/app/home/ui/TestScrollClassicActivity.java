/*
 * Test screen that sets its own content view and binds a RecyclerView and a SeekBar without
 * configuring either.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;

/**
 * 卷轴滑动测试页
 */
public class TestScrollClassicActivity extends BigBaseOriginalActivity {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.seekbar)
    SeekBar seekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.testscrollclassicactivity);
        // Binding must follow setContentView so the bound ids exist in the view hierarchy.
        ButterKnife.bind(this);
    }
}
