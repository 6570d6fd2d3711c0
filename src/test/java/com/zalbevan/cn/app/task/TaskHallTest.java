/*
 * Checks the task hall and the lists reached from it, each reading tasks that setUp writes
 * straight into BackendRule's backend. The hall fragment is hosted in a bare AppCompatActivity,
 * while the offer list and type list are built as activities. The worker is logged in last, so the
 * screens act as the worker. One test also gives the worker a future bossExpire to open the
 * publish path.
 */
package com.zalbevan.cn.app.task;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.task.TaskScreens.click;
import static com.zalbevan.cn.app.task.TaskScreens.openTask;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalbevan.backend.Backend;
import com.zalbevan.backend.TaskApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;
import com.zalbevan.cn.app.task.ui.TaskOfferListActivity;
import com.zalbevan.cn.app.task.ui.TaskTypeAnimationActiivty;
import com.zalbevan.cn.app.task.ui.TaskTypeListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class TaskHallTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account worker;
    private TaskApi.Task cheap, dear, wechat;

    @Before
    public void setUp() {
        Backend.Account boss = server.loggedIn("13800000001");
        // Two type-"10" tasks priced 0.5 and 2 and one type-"30" task priced 1, with 10, 4 and 2
        // places; the amounts shown take 10% off each price.
        cheap = openTask(server.backend, boss, "10", "下载快手极速版", 0.5, 10);
        dear = openTask(server.backend, boss, "10", "注册淘宝特价版", 2, 4);
        wechat = openTask(server.backend, boss, "30", "关注公众号", 1, 2);
        worker = server.loggedIn("13900000002");
    }

    @Test
    public void hallListsSearchesAndOpensATask() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TaskFragment hall = new TaskFragment();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        RecyclerView list = host.findViewById(R.id.recyclerviewTask);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // 0.45*10 + 1.8*4 + 0.9*2
        assertEquals("今日可赚13.50元", ((TextView) host.findViewById(R.id.tvTodayMoney)).getText().toString().replace("¥", ""));

        EditText search = host.findViewById(R.id.etSearch);
        search.setText("特价");
        // The search runs on the IME search action, not on typing; "特价" matches only the dear
        // task's name.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("注册淘宝特价版", TaskScreens.text(list, 0, R.id.tvTaskName));

        TaskScreens.clickRow(list, 0, 0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(dear.taskId, open.getStringExtra("taskId"));
        // fromWhere "home" marks the detail as opened from the hall; TaskOrderTest passes "mine"
        // when it opens an order.
        assertEquals("home", open.getStringExtra("fromWhere"));
    }

    @Test
    public void publishGateOpensTheTypePickerForABoss() {
        // A bossExpire a day ahead lets this account through the publish gate.
        server.backend.mine.state(worker.userId).bossExpire = System.currentTimeMillis() + 86400000L;
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TaskFragment hall = new TaskFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hall).commitNow();
        click(host.findViewById(R.id.tvPublish));
        // started consumes the intents it reads, so the assertNull further down sees only what the
        // second click starts.
        waitFor(() -> TaskScreens.started(host, TaskTypeAnimationActiivty.class));

        // The second click's answer arrives after the fragment is removed. waitForAnswers lets it
        // come in, and no screen may be started from it.
        host.findViewById(R.id.tvPublish).performClick(); // and the hall left before the answer
        host.getSupportFragmentManager().beginTransaction().remove(hall).commitNow();
        BackendRule.waitForAnswers();
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void offerListSortsByPrice() {
        TaskOfferListActivity offers = Robolectric.buildActivity(TaskOfferListActivity.class).setup().get();
        RecyclerView list = offers.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The first tap on llPrice sorts the highest price first, the second tap the lowest first.
        click(offers.findViewById(R.id.llPrice));
        waitFor(() -> TaskScreens.text(list, 0, R.id.tvTaskName).equals(dear.taskName));
        click(offers.findViewById(R.id.llPrice));
        waitFor(() -> TaskScreens.text(list, 0, R.id.tvTaskName).equals(cheap.taskName));
        // After the ascending sort, row 2 is the dear task: 2 less 10% is 1.80元.
        assertEquals("1.80元", TaskScreens.text(list, 2, R.id.tvMoney));
    }

    @Test
    public void typeListShowsOnlyThatType() {
        // Position 2 opens the list titled "公众号认证", which shows only the type-"30" task.
        TaskTypeListActivity typed = Robolectric.buildActivity(TaskTypeListActivity.class,
                new Intent().putExtra("position", 2)).setup().get();
        assertEquals("公众号认证", ((TextView) typed.findViewById(R.id.tvTitle)).getText().toString());
        XRecyclerView list = typed.findViewById(R.id.xrecyclerview);
        // the refresh header, the one task of that type, the load-more footer
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(wechat.taskName, TaskScreens.text(list, 1, R.id.tvTaskName));
    }
}
