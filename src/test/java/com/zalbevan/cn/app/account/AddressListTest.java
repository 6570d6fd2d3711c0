/*
 * Checks the address list screen end to end against the backend: it adds two addresses, deletes
 * one, and picks the remaining one as the result for a calling screen. The account comes from
 * BackendRule's loggedIn, and an EventBus subscriber registered for the length of the test records
 * the string events the screen posts. Each address is added by filling the form fields and
 * clicking, then waiting until the adapter count reaches the expected size. Rows are read only
 * after forcing a measure and layout, because a RecyclerView creates no view holders until it has
 * been laid out.
 */
package com.zalbevan.cn.app.account;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.account.RegisterTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.setting.ui.address.AddressListActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressListTest {
    @Rule public BackendRule server = new BackendRule();


    /**
     * Collects every String event posted on the default bus. onEvent is public because EventBus's
     * subscriber lookup requires it.
     */
    public static class Events {
        public final List<String> got = new ArrayList<>();

        @Subscribe
        public void onEvent(String msg) {
            got.add(msg);
        }
    }

    /**
     * Measures and lays out the list at 1080×1920 pixels so that view holders exist.
     * findViewHolderForAdapterPosition returns null for a row that has not been laid out, and
     * reading itemView would then throw.
     */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private void add(Activity a, RecyclerView list, String name, String phone, int count) {
        set(a, R.id.etName, name);
        set(a, R.id.etPhone, phone);
        set(a, R.id.etRegion, "浙江省杭州市");
        set(a, R.id.etDetail, "文三路1号");
        // Runs the pending ButterKnife re-enabling runnable, since a click is ignored until it has
        // run.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tvAdd).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void addPickAndDeleteAddresses() {
        Backend.Account me = server.loggedIn("13800000001");
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Activity a = Robolectric.buildActivity(AddressListActivity.class).setup().get();
            // Marks the screen as opened for a result by ShopAffirmConversionActivity, which is
            // what the row click at the end relies on.
            shadowOf(a).setCallingActivity(new ComponentName(a, "com.zalbevan.cn.app.home.ui.ShopAffirmConversionActivity"));
            RecyclerView list = a.findViewById(R.id.recyclerview);
            add(a, list, "张三", "13911112222", 1);
            add(a, list, "李四", "13933334444", 2);
            assertTrue(events.got.contains("address"));
            List<Map<String, String>> saved = server.backend.account.addresses.get(me.userId);
            // The first saved address carries status 1. After the delete, the remaining address
            // must carry it too.
            assertEquals("1", saved.get(0).get("status"));

            // Deletes the first row, 张三, which leaves 李四 as the first entry both in the list and
            // on the server.
            item(list, 0).findViewById(R.id.tvDelete).performClick();
            waitFor(() -> list.getAdapter().getItemCount() == 1);
            assertTrue(events.got.contains("DELETE_ADDRESS"));
            assertEquals("李四", saved.get(0).get("name"));
            assertEquals("1", saved.get(0).get("status"));

            // Idles again so the delete click's debounce is lifted before the row is clicked.
            ShadowLooper.idleMainLooper();
            item(list, 0).performClick();
            // Result code 100 and the extras carry the picked address back to the caller, and the
            // screen finishes afterwards.
            assertEquals(100, shadowOf(a).getResultCode());
            Intent picked = shadowOf(a).getResultIntent();
            assertEquals("李四", picked.getStringExtra("name"));
            assertEquals("13933334444", picked.getStringExtra("phone"));
            assertEquals("浙江省杭州市", picked.getStringExtra("region"));
            assertEquals("文三路1号", picked.getStringExtra("detailAddress"));
            assertEquals(saved.get(0).get("addressId"), picked.getStringExtra("addressId"));
            assertTrue(a.isFinishing());
        } finally {
            // Unregisters even when an assertion fails, because the default bus outlives the test
            // and would otherwise keep this subscriber.
            EventBus.getDefault().unregister(events);
        }
    }
}
