/*
 * Hosts two tabs of order lists, both backed by BuyFragment and told apart by a "type" argument.
 * The fragments are built once in onCreate, and the ViewPager adapter hands out those same
 * instances. The TabLayout takes its labels from the titles array.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.fragment.BuyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易订单：我的买单 / 我的卖单
 */
public class DealOrderActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles = {"我的买单", "我的卖单"};
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContainerView() {
        return R.layout.dealorderactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before any use of tablayout or viewpager, which are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setMiddleTitle("交易订单");
        for (int i = 0; i < titles.length; i++) {
            BuyFragment fragment = new BuyFragment();
            Bundle bundle = new Bundle();
            // Types are 1-based: the first tab gets 1 and the second gets 2.
            bundle.putInt("type", i + 1);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment, so fragments and titles must keep the same length
                // and order.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }
}
