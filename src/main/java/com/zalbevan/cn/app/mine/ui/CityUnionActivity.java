/*
 * Shows a profile header from intent extras: the "nick" extra as text and the "avatar" extra as an
 * image loaded by Glide. Nothing besides the image is fetched.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;

/**
 * 城市联盟
 */
public class CityUnionActivity extends BaseWhiteTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("城市联盟");
        ((TextView) findViewById(R.id.tvNick)).setText(getIntent().getStringExtra("nick"));
        // Crops the avatar to a circle and shows the default user image when the load fails.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop()).error(R.mipmap.user_default);
        Glide.with(getApplicationContext()).load(getIntent().getStringExtra("avatar")).apply(options)
                .into((ImageView) findViewById(R.id.userHeadIcon));
    }

    @Override
    public int getContainerView() {
        return R.layout.cityunionactivity;
    }
}
