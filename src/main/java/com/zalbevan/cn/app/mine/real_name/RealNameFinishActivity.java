/*
 * Shows a real-name result built from intent extras. The "code" extra picks the success or failure
 * text, and "msg" fills the detail line. The confirm button finishes the screen, first posting a
 * string event on the default EventBus when the result is a success.
 */
package com.zalbevan.cn.app.mine.real_name;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证结果
 */
public class RealNameFinishActivity extends BaseWhiteTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("认证结果");
        // Success needs the "code" extra to equal "200" exactly. Because equals is called on the
        // constant, a missing extra (null) counts as failure instead of throwing.
        final boolean success = "200".equals(getIntent().getStringExtra("code"));
        ((TextView) findViewById(R.id.tvResult)).setText(success ? "认证成功" : "认证未通过");
        ((TextView) findViewById(R.id.tvMsg)).setText(getIntent().getStringExtra("msg"));
        findViewById(R.id.tvSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (success) {
                    EventBus.getDefault().post("realname_renzheng_label");
                }
                finish();
            }
        });
    }

    @Override
    public int getContainerView() {
        return R.layout.realnamefinishactivity;
    }
}
