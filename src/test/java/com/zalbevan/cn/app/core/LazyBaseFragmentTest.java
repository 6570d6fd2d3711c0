/*
 * Robolectric tests that LazyBaseFragment calls initData once, the first time a page is actually
 * shown and only after its view exists. This is checked both inside a ViewPager and when the
 * fragment is added directly. Page counts its loads, and its initData asserts that getView is not
 * null, so a load that comes too early fails the test.
 */
package com.zalbevan.cn.app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.lazy_base_fragment.LazyBaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LazyBaseFragmentTest {

    public static class Page extends LazyBaseFragment {
        int loads;

        @Override
        protected void initData() {
            assertNotNull("initData runs after the view exists", getView());
            loads++;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.util_loading_dialog;
        }

        @Override
        protected boolean setFragmentTarget() {
            return true;
        }
    }

    @Test
    public void inAPagerEachPageLoadsOnceWhenFirstShown() {
        BigBaseOriginalActivity activity = Robolectric.buildActivity(BigBaseOriginalActivity.class).setup().get();
        final Page[] pages = {new Page(), new Page(), new Page()};
        ViewPager pager = new ViewPager(activity);
        // The pager needs a view id, because FragmentPagerAdapter builds its fragment tags from
        // the container id.
        pager.setId(android.R.id.list);
        // A limit of 2 creates all three pages at once, so pages 1 and 2 exist before they are
        // ever shown.
        pager.setOffscreenPageLimit(2);
        activity.setContentView(pager);
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Idling the main looper runs the pending fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].loads);
        assertEquals("created off screen but not shown", 0, pages[1].loads);

        // Switching away and back must not load again; each page loads only the first time it is
        // shown.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pages[0].loads);
        assertEquals(1, pages[1].loads);
        // Page 2 was created off screen but never shown, so it has not loaded.
        assertEquals(0, pages[2].loads);
    }

    @Test
    public void shownWithoutAPagerItLoadsOnce() {
        BigBaseOriginalActivity activity = Robolectric.buildActivity(BigBaseOriginalActivity.class).setup().get();
        Page page = new Page();
        // commitNow runs the transaction synchronously, so the load has already happened by the
        // assertion.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(1, page.loads);
    }
}
