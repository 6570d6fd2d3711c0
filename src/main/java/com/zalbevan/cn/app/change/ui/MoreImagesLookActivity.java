/*
 * Reads an array of image names, a URL prefix and a start position from the intent. It builds one
 * tap-to-close ImageView per page on demand, loaded by Glide from prefix plus name. A
 * "current/total" counter follows the pager through a page-change listener.
 */
package com.zalbevan.cn.app.change.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.util.StatusBarUtils;

/**
 * 多张图片左右滑动查看，从点击的那一张开始
 */
public class MoreImagesLookActivity extends BigBaseOriginalActivity {

    private String[] imagesList;
    private String imgUrlPrefix;
    private TextView num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        setContentView(R.layout.moreimageslookactivity);
        imagesList = getIntent().getStringArrayExtra("imagesList");
        imgUrlPrefix = getIntent().getStringExtra("imgUrlPrefix");
        int position = getIntent().getIntExtra("position", 0);
        num = findViewById(R.id.num);
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // A missing imagesList extra gives an empty pager.
                return imagesList == null ? 0 : imagesList.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                ImageView iv = new ImageView(MoreImagesLookActivity.this);
                // The URL is plain concatenation: prefix "img/" and name "a.jpg" load "img/a.jpg".
                Glide.with(MoreImagesLookActivity.this).load(imgUrlPrefix + imagesList[i]).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int i, @NonNull Object object) {
                // Pages the pager drops are removed here, and instantiateItem builds a fresh view
                // if the page comes back.
                container.removeView((View) object);
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Converts the zero-based page to one-based, so page index 2 of 5 shows 3/5.
                num.setText((i + 1) + "/" + imagesList.length);
            }
        });
        viewpager.setCurrentItem(position);
        // The counter is set directly because the listener may not fire for the start page, for
        // example when position is 0 and the page does not change.
        num.setText((position + 1) + "/" + (imagesList == null ? 0 : imagesList.length));
    }
}
