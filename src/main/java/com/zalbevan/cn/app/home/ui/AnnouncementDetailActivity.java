/*
 * Shows one announcement whose title, time and body arrive as Intent extras. The base class takes
 * its layout from getContainerView, and setMiddleTitle sets the title bar text.
 */
package com.zalbevan.cn.app.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.util.DateUtils;

/**
 * 公告详情
 */
public class AnnouncementDetailActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.announcementdetailactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("公告详情");
        Intent intent = getIntent();
        // A null body becomes empty text. Each literal backslash-n pair in the body is turned into
        // a real line break before display.
        String content = intent.getStringExtra("content");
        ((TextView) findViewById(R.id.tvTitle)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.tvTime)).setText(DateUtils.getTimeType(DateUtils.getDateTime(intent.getStringExtra("time"))));
        ((TextView) findViewById(R.id.tvContent)).setText(content == null ? "" : content.replace("\\n", "\n"));
    }
}
