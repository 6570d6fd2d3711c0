/*
 * Shows three tabs of task scrolls, each backed by one fragment in a ViewPager. titles and
 * fragments are parallel arrays indexed by page position. The TabLayout takes its labels from
 * getPageTitle once setupWithViewPager links it to the pager.
 */
package com.zalbevan.cn.app.home.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BaseWhiteTitleActivity;
import com.zalbevan.cn.app.home.fragment.ScrollFinishedFragment;
import com.zalbevan.cn.app.home.fragment.ScrollUnderwayFragment;
import com.zalbevan.cn.app.home.fragment.TaskScrollFragment;

/**
 * 任务卷轴：可兑换、进行中、已结束
 */
public class TaskScrollListActivity extends BaseWhiteTitleActivity {

    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Must keep the same length and order as fragments, since getPageTitle indexes it by page
     * position.
     */
    private String[] titles = {"卷轴", "进行中", "已结束"};
    private Fragment[] fragments = {new TaskScrollFragment(), new ScrollUnderwayFragment(), new ScrollFinishedFragment()};

    @Override
    public int getContainerView() {
        return R.layout.taskscrolllistactivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding fills tablayout and viewpager, so it has to come before their first use below.
        ButterKnife.bind(this);
        setMiddleTitle("任务卷轴");
        // A limit equal to the page count keeps all three fragments alive while switching tabs.
        viewpager.setOffscreenPageLimit(fragments.length);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tablayout.setupWithViewPager(viewpager);
    }
}
