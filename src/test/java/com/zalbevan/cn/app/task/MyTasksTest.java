/*
 * Runs the boss's own task list and the prop shop against the backend. setUp logs the boss in and
 * sets bossExpire a day ahead. The first test builds a task with one submitted order, acts as the
 * boss again, and tops, refreshes and takes down the task, checking coupon counts, task state and
 * the refund. The second buys a prop with sweets until they run short.
 */
package com.zalbevan.cn.app.task;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.task.TaskScreens.click;
import static com.zalbevan.cn.app.task.TaskScreens.inDialog;
import static com.zalbevan.cn.app.task.TaskScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.TaskApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account boss;

    @Before
    public void setUp() {
        boss = server.loggedIn("13800000001");
        // 86400000 ms is one day, so the boss period is running throughout the test.
        server.backend.mine.state(boss.userId).bossExpire = System.currentTimeMillis() + 86400000L;
    }

    @Test
    public void myTasksAreToppedRefreshedAndTakenDown() {
        TaskApi.Task t = TaskScreens.openTask(server.backend, boss, "40", "京东下单", 1, 5);
        // Another account submits an order so the task has one in review; actAs then makes the
        // boss the acting account for the screens again.
        TaskScreens.submittedOrder(server.backend, t, server.loggedIn("13900000002"));
        TaskScreens.actAs(boss);
        // The coupon array is the backend's own, so writes here change what the screens read:
        // index 1 feeds refresh_quan and index 2 feeds zhiding_juan, as the waits below show.
        int[] coupons = server.backend.mine.state(boss.userId).coupons;
        coupons[1] = 2;
        coupons[2] = 1;
        ActivityController<MyTaskListActivity> screen = Robolectric.buildActivity(MyTaskListActivity.class).setup();
        MyTaskListActivity mine = screen.get();
        RecyclerView list = mine.findViewById(R.id.xrecyclerview);
        TextView tops = mine.findViewById(R.id.zhiding_juan);
        // refresh header, coupon header, the task, the load-more footer
        waitFor(() -> list.getAdapter().getItemCount() == 4 && "1".equals(tops.getText().toString()));
        assertEquals("待审核：1", text(list, 2, R.id.daishenhe));

        // Topping spends the single top coupon, 1 to 0, and sets topStatus to 1.
        TaskScreens.clickRow(list, 2, R.id.zhiding);
        waitFor(() -> "0".equals(tops.getText().toString()));
        assertEquals(1, t.topStatus);
        assertEquals("已置顶", text(list, 2, R.id.zhiding));
        // Refreshing spends one refresh coupon, taking the count from 2 to 1.
        TaskScreens.clickRow(list, 2, R.id.shuanxin);
        waitFor(() -> "1".equals(((TextView) mine.findViewById(R.id.refresh_quan)).getText().toString()));
        coupons[1] = 0; // the last one used elsewhere; a prop bought reloads the header
        EventBus.getDefault().post("exchangeCoupon");
        waitFor(() -> "0".equals(((TextView) mine.findViewById(R.id.refresh_quan)).getText().toString()));

        TaskScreens.clickRow(list, 2, R.id.xiajia);
        click(inDialog(R.id.xiajia));
        waitFor(() -> "已下架".equals(text(list, 2, R.id.xiajia)));
        assertEquals("3", t.status);
        // the four slots nobody took come back; the order in review stays paid for
        assertEquals(4.0, boss.walletAmt, 1e-9);

        // This click starts a screen whose Intent carries the task's id as taskId.
        TaskScreens.clickRow(list, 2, 0);
        Intent orders = shadowOf(mine).getNextStartedActivity();
        assertEquals(t.taskId, orders.getStringExtra("taskId"));
        // it listens on EventBus until destroyed
        screen.pause().stop().destroy();
    }

    @Test
    public void propsAreBoughtWithSweets() {
        // 15 sweets at a price of 10 allow exactly one purchase: the balance drops to 5 and the
        // second try is refused as short.
        boss.sweet = 15;
        BuyPropActivity buy = Robolectric.buildActivity(BuyPropActivity.class).setup().get();
        RecyclerView list = buy.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        assertEquals("价格：10糖果", text(list, 0, R.id.time));
        RecyclerView.Adapter<?> before = list.getAdapter();
        TaskScreens.clickRow(list, 0, R.id.right);
        waitFor(() -> server.backend.mine.state(boss.userId).coupons[1] == 1);
        assertEquals(5.0, boss.sweet, 1e-9);
        waitFor(() -> list.getAdapter() != before); // the list is reloaded once the purchase's answer is in
        TaskScreens.clickRow(list, 0, R.id.right);
        TaskScreens.waitToast("糖果不足");
    }
}
