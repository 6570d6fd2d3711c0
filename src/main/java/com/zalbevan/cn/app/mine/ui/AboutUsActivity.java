/*
 * Shows an about screen with the app name from string resources and a version label built from
 * VersionUtil.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.util.VersionUtil;

/**
 * 描述:关于我们
 **/
public class AboutUsActivity extends BaseWhiteTitleActivity {

    @Override
    public int getContainerView() {
        return R.layout.aboutusactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("关于我们");
        TextView tvName = findViewById(R.id.tvName);
        TextView tvVersion = findViewById(R.id.tvVersion);
        tvName.setText(getString(R.string.app_name));
        // The label is a fixed prefix, then "V", then whatever VersionUtil returns for the
        // application context. For example, a version of 1.2.0 shows as V1.2.0.
        tvVersion.setText("版本号：V" + VersionUtil.getAndroidNumVersion(getApplicationContext()));
    }
}
