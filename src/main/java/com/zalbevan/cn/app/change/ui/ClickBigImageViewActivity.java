/*
 * Shows one image full screen under a transparent status bar, loading the address from the "url"
 * extra with Glide, and closes when the image is tapped.
 */
package com.zalbevan.cn.app.change.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.util.StatusBarUtils;

/**
 * 点击查看大图，点一下关闭
 */
public class ClickBigImageViewActivity extends BigBaseOriginalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(R.layout.clickbigimageviewactivity);
        ImageView iv = findViewById(R.id.iv);
        // Glide.with(this) ties the load to this activity's lifecycle, so the request is dropped
        // when the page is destroyed.
        Glide.with(this).load(getIntent().getStringExtra("url")).into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
