/*
 * Shows two tabs of props, each a PropFragment that learns which tab it serves through a "type"
 * argument. The adapter builds fragments on demand, and the TabLayout labels come from
 * getPageTitle.
 */
package com.zalbevan.cn.app.mine.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.mine.fragment.PropFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 我的道具：未使用 / 已使用
 */
public class MyPropActivity extends BaseWhiteTitleActivity {
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private String[] titles = {"未使用", "已使用"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before tablayout and viewpager are used.
        ButterKnife.bind(this);
        setMiddleTitle("我的道具");
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                PropFragment fragment = new PropFragment();
                Bundle bundle = new Bundle();
                // The type is the zero-based position, so the first tab passes 0 and the second
                // passes 1, unlike the 1-based types in DealOrderActivity.
                bundle.putInt("type", position);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                // The tab count follows titles, so adding a title adds a tab.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }

    @Override
    public int getContainerView() {
        return R.layout.tabpageractivity;
    }
}
