/*
 * Ad detail screen filled entirely from Intent extras. adv is the avatar image; nick, time,
 * content and num fill the text views. pics is a comma-separated list of image sources, each added
 * as its own full-width image below the text.
 */
package com.zalbevan.cn.app.advertisement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.util.DensityUtils;

/**
 * 广告详情
 */
public class AdvContentDetailActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.userHeadIcon)
    ImageView userHeadIcon;
    @BindView(R.id.tvNick)
    TextView tvNick;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.llPics)
    LinearLayout llPics;

    @Override
    public int getContainerView() {
        return R.layout.advcontentdetailactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs right after super.onCreate and before any bound view is used below.
        ButterKnife.bind(this);
        setMiddleTitle("广告详情");
        Intent intent = getIntent();
        // The avatar is cropped to a circle and falls back to R.mipmap.user_default when loading
        // fails.
        RequestOptions requestOptions = new RequestOptions().bitmapTransform(new CircleCrop()).error(R.mipmap.user_default);
        Glide.with(getApplicationContext()).load(intent.getStringExtra("adv")).apply(requestOptions).into(userHeadIcon);
        tvNick.setText(intent.getStringExtra("nick"));
        tvTime.setText(intent.getStringExtra("time"));
        tvContent.setText(intent.getStringExtra("content"));
        // num is followed by the suffix 人看过 ("people have viewed"); for example, "12" shows as
        // 12人看过.
        tvNum.setText(intent.getStringExtra("num") + "人看过");
        String pics = intent.getStringExtra("pics");
        // A null or empty pics adds no images; "a.jpg,b.jpg" adds two, and split drops trailing
        // empty entries.
        if (!TextUtils.isEmpty(pics)) {
            for (String pic : pics.split(",")) {
                ImageView iv = new ImageView(this);
                // With full width and wrap-content height, adjustViewBounds lets each image's
                // height follow its aspect ratio.
                iv.setAdjustViewBounds(true);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // 10dp of top spacing, converted to pixels for this device.
                lp.topMargin = DensityUtils.dip2px(getApplicationContext(), 10);
                llPics.addView(iv, lp);
                Glide.with(getApplicationContext()).load(pic).into(iv);
            }
        }
    }
}
