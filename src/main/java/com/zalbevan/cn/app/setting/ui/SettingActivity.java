/*
 * Settings screen: shows the avatar and nickname passed in the starting intent and opens one
 * screen per row. Logging out sets the "LoginStatus" preference to false, starts MainActivity with
 * a "loginout" extra and finishes this screen. ButterKnife binds both the views and the click
 * handler in onCreate, so clicks reach onViewClicked only after that bind.
 */
package com.zalbevan.cn.app.setting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.MainActivity;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.ui.AboutUsActivity;
import com.zalbevan.cn.app.setting.ui.address.AddressListActivity;
import com.zalbevan.cn.app.setting.ui.pay.PayManagerActivity;
import com.zalbevan.cn.app.util.PreferUtils;

/**
 * 描述:设置
 **/
public class SettingActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvNickName)
    TextView tvNickName;
    @BindView(R.id.reLoginPwd)
    RelativeLayout reLoginPwd;
    @BindView(R.id.reDealPwd)
    RelativeLayout reDealPwd;
    @BindView(R.id.rePay)
    RelativeLayout rePay;
    @BindView(R.id.reAddress)
    RelativeLayout reAddress;
    @BindView(R.id.reAboutUs)
    RelativeLayout reAboutUs;
    @BindView(R.id.tvLoginOut)
    TextView tvLoginOut;
    /**
     * Reused by every click; it only holds the last intent that was started.
     */
    private Intent intent;

    @Override
    public int getContainerView() {
        return R.layout.settingactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler; the ids it looks up must already be
        // in the activity's layout at this point.
        ButterKnife.bind(this);
        setMiddleTitle("设置");
        // A missing extra gives null, which leaves the nickname empty.
        tvNickName.setText(getIntent().getStringExtra("nickName"));
        String avatar = getIntent().getStringExtra("avatar");
        // With an empty or missing avatar, ivHead keeps whatever image the layout gives it.
        if (!TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).into(ivHead);
        }
    }

    @OnClick({R.id.reLoginPwd, R.id.reDealPwd, R.id.rePay, R.id.reAddress, R.id.reAboutUs, R.id.tvLoginOut})
    public void onViewClicked(View view) {
        // Each case starts a screen with the application context; only the logout case also ends
        // this screen.
        switch (view.getId()) {
            case R.id.reLoginPwd:
                intent = new Intent(getApplicationContext(), EditLoginPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.reDealPwd:
                intent = new Intent(getApplicationContext(), EditDealPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rePay:
                intent = new Intent(getApplicationContext(), PayManagerActivity.class);
                startActivity(intent);
                break;
            case R.id.reAddress:
                intent = new Intent(getApplicationContext(), AddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.reAboutUs:
                intent = new Intent(getApplicationContext(), AboutUsActivity.class);
                startActivity(intent);
                break;
            case R.id.tvLoginOut:
                // The login flag is cleared before MainActivity starts, so any reader of
                // "LoginStatus" already sees false.
                PreferUtils.putBoolean(getApplicationContext(), "LoginStatus", false);
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // Marks this start as coming from logout; the value is the same text as the key.
                intent.putExtra("loginout", "loginout");
                startActivity(intent);
                // finish removes this screen, so Back from MainActivity does not return to
                // settings.
                finish();
                break;
        }
    }
}
