/*
 * Checks the worker's side of taken orders under Robolectric, against BackendRule's in-process
 * backend: the list of orders the worker took, the block browser with masked phone numbers, and
 * the image viewers reached from a task's detail. setUp puts one open task of the boss's on the
 * server and logs in the worker after the boss, so each test's screens act as the worker without
 * actAs. Orders are written straight into the backend with TaskScreens.submittedOrder, and their
 * status is edited by hand.
 */
package com.zalbevan.cn.app.task;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.task.TaskScreens.click;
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
import com.zalbevan.cn.app.change.ui.ClickBigImageViewActivity;
import com.zalbevan.cn.app.change.ui.MoreImagesLookActivity;
import com.zalbevan.cn.app.task.task_mine_ui.MyJieDanActivity;
import com.zalbevan.cn.app.task.ui.QuKuaiBrowserActivity;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TakenOrdersTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account boss, worker;
    private TaskApi.Task task;

    @Before
    public void setUp() {
        boss = server.loggedIn("13800000001");
        // Type "50", price 1, three places.
        task = TaskScreens.openTask(server.backend, boss, "50", "帮砍一刀", 1, 3);
        worker = server.loggedIn("13900000002");
    }

    @Test
    public void myTakenOrdersAreAbandonedOrOpened() {
        TaskApi.Order done = TaskScreens.submittedOrder(server.backend, task, worker);
        // done is marked 4 and open 1. Giving open a createTime one millisecond later puts it at
        // row 0, so the list shows newer orders first.
        done.status = 4;
        TaskApi.Order open = TaskScreens.submittedOrder(server.backend, TaskScreens.openTask(server.backend, boss, "10", "下载注册", 2, 1), worker);
        open.status = 1;
        open.createTime = done.createTime + 1;
        MyJieDanActivity mine = Robolectric.buildActivity(MyJieDanActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("下载注册", text(list, 0, R.id.name));
        // open's task pays 2, shown as ¥1.80 once the 10% fee is taken off.
        assertEquals("¥1.80", text(list, 0, R.id.tvMoney));
        assertEquals("已完成", text(list, 1, R.id.status));

        // commit opens the order's detail by orderId; abandon then sets the order to status 5.
        TaskScreens.clickRow(list, 0, R.id.commit);
        Intent detail = shadowOf(mine).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(open.orderId, detail.getStringExtra("orderId"));
        TaskScreens.clickRow(list, 0, R.id.abandon);
        waitFor(() -> open.status == 5);
    }

    @Test
    public void blockBrowserListsOrdersOnChain() {
        TaskScreens.submittedOrder(server.backend, task, worker);
        QuKuaiBrowserActivity browser = Robolectric.buildActivity(QuKuaiBrowserActivity.class).setup().get();
        RecyclerView list = browser.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The phone numbers keep their first three and last four digits with four stars between:
        // 13800000001 becomes 138****0001.
        assertEquals("悬赏主：138****0001", text(list, 0, R.id.zhu));
        assertEquals("接单方：139****0002", text(list, 0, R.id.fang));
        // A submitted order, status 2, shows as "审核中".
        assertEquals("审核中", text(list, 0, R.id.status));
    }

    @Test
    public void imagesOpenInTheViewers() {
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class,
                new Intent().putExtra("taskId", task.taskId).putExtra("fromWhere", "home")).setup().get();
        RecyclerView steps = d.findViewById(R.id.recyclerview);
        waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 1);
        // stepSample opens the big viewer on the task's step3 URL, and a tap on its image closes
        // it.
        click(d.findViewById(R.id.stepSample));
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(task.step3, big.getStringExtra("url"));
        ClickBigImageViewActivity viewer = Robolectric.buildActivity(ClickBigImageViewActivity.class, big).setup().get();
        click(viewer.findViewById(R.id.iv));
        assertEquals(true, viewer.isFinishing());

        // The step row holds openTask's two pictures. Tapping the second opens the multi-picture
        // viewer at "2/2", a one-based position over the count, and its second list entry reads
        // "b.png".
        RecyclerView pics = TaskScreens.row(steps, 0).findViewById(R.id.recyclerview);
        TaskScreens.clickRow(pics, 1, 0);
        Intent more = shadowOf(d).getNextStartedActivity();
        MoreImagesLookActivity gallery = Robolectric.buildActivity(MoreImagesLookActivity.class, more).setup().get();
        assertEquals("2/2", ((TextView) gallery.findViewById(R.id.num)).getText().toString());
        assertEquals("b.png", more.getStringArrayExtra("imagesList")[1]);
    }
}
