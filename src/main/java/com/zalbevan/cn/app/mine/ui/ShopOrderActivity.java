/*
 * Shows four tabs of shop orders. Each tab is an AllOrderFragment given its tab index as
 * "tradeStatus", with titles from the titles array. The view pager and tab layout are looked up
 * directly instead of through a binding.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.fragment.AllOrderFragment;

/**
 * 商城订单：全部 / 待发货 / 待收货 / 已完成（tradeStatus 0..3）
 */
public class ShopOrderActivity extends BaseWhiteTitleActivity {
    private String[] titles = {"全部", "待发货", "待收货", "已完成"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMiddleTitle("商城订单");
        ViewPager viewpager = findViewById(R.id.viewpager);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                AllOrderFragment fragment = new AllOrderFragment();
                Bundle bundle = new Bundle();
                // tradeStatus equals the position: 0 for the first tab through 3 for the last.
                bundle.putInt("tradeStatus", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The titles decide the tab count, so getItem's positions stay within 0 to 3.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tablayout)).setupWithViewPager(viewpager);
    }

    @Override
    public int getContainerView() {
        return R.layout.tabpageractivity;
    }
}
