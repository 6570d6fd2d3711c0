/*
 * Walks one order through its life on TaskDetailActivity, switching between worker and boss with
 * actAs. The steps covered are applying, uploading a voucher and submitting, then the boss passing
 * or rejecting and the worker appealing; applying twice, cancelling and swapping to another task
 * are covered too. The detail screen opens either by taskId from the hall or by orderId from
 * "mine". open waits until the task name is filled in, which marks the detail as loaded. The
 * asserts read the backend's orders directly: status is 1 after applying, 2 after submitting, 4
 * when passed, 3 when rejected, 6 after an appeal and 5 after cancelling.
 */
package com.zalbevan.cn.app.task;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.task.TaskScreens.actAs;
import static com.zalbevan.cn.app.task.TaskScreens.click;
import static com.zalbevan.cn.app.task.TaskScreens.inDialog;
import static com.zalbevan.cn.app.task.TaskScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.TaskApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.task.task_mine_ui.OfferManagerListActivity;
import com.zalbevan.cn.app.task.ui.TaskDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TaskOrderTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account boss, worker;
    private TaskApi.Task task;

    @Before
    public void setUp() {
        boss = server.loggedIn("13800000001");
        // Type "10", price 2, three places; the worker sees 2 less 10%, ¥1.80.
        task = TaskScreens.openTask(server.backend, boss, "10", "下载快手极速版", 2, 3);
        worker = server.loggedIn("13900000002");
    }

    private static TaskDetailActivity open(Intent intent) {
        TaskDetailActivity d = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        // Waits for the name because the detail loads from the server after setup.
        waitFor(() -> ((TextView) d.findViewById(R.id.tvTaskName)).getText().length() > 0);
        return d;
    }

    private TaskDetailActivity fromHall() {
        return open(new Intent().putExtra("taskId", task.taskId).putExtra("fromWhere", "home"));
    }

    private static TaskDetailActivity ofOrder(String orderId) {
        return open(new Intent().putExtra("orderId", orderId).putExtra("fromWhere", "mine"));
    }

    private static boolean shown(TaskDetailActivity d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void applyUploadSubmitThenThePublisherPassesAndTheTakerIsPaid() throws Exception {
        TaskDetailActivity d = fromHall();
        assertEquals("¥1.80", ((TextView) d.findViewById(R.id.tvMoney)).getText().toString());
        click(d.findViewById(R.id.baoming));
        // Applying shows the to-submit bar and takes one place: surplusNum goes from 3 to 2.
        waitFor(() -> shown(d, R.id.llBottomDaitojiao));
        assertEquals(2, task.surplusNum);
        // Submitting before any picture is uploaded is refused.
        click(d.findViewById(R.id.daitijiao_commit_shenhe));
        assertEquals("请先上传图片", TaskScreens.toast());

        TaskScreens.pickFromGallery(d, d.findViewById(R.id.upload_photo));
        // stored on the server, and the answer in: the upload's loading dialog is gone
        TaskScreens.waitLong(() -> server.backend.files.size() == 1 && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) d.findViewById(R.id.etBeizhu)).setText("已注册，昵称小王");
        // With the voucher stored and a remark typed, submitting switches the bar to the waiting
        // label.
        click(d.findViewById(R.id.daitijiao_commit_shenhe));
        waitFor(() -> shown(d, R.id.waitShenhe));
        assertEquals("等待对方审核", ((TextView) d.findViewById(R.id.waitShenhe)).getText().toString());
        // Only this order exists, so the first value is that order.
        TaskApi.Order o = server.backend.task.orders.values().iterator().next();
        assertEquals(2, o.status);
        assertTrue(server.backend.files.containsKey(o.voucherUrl.replace(server.backend.base(), "")));

        actAs(boss);
        // The boss reaches the order through the task's order list.
        OfferManagerListActivity orders = Robolectric.buildActivity(OfferManagerListActivity.class,
                new Intent().putExtra("taskId", task.taskId)).setup().get();
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TaskScreens.clickRow(list, 0, R.id.lookdetail);
        TaskDetailActivity review = open(shadowOf(orders).getNextStartedActivity());
        assertTrue(shown(review, R.id.llBottomXuanshangzhushenhe));
        // Passing finishes the review screen, marks the order 4 and pays the worker 1.8, the price
        // less the 10% fee.
        click(review.findViewById(R.id.xuanshang_tongguo));
        waitFor(review::isFinishing);
        assertEquals(4, o.status);
        assertEquals(1.8, worker.walletAmt, 1e-9);
    }

    @Test
    public void rejectedOrderIsAppealed() {
        // The order starts out already submitted; ofOrder opens it as the boss.
        TaskApi.Order o = TaskScreens.submittedOrder(server.backend, task, worker);
        actAs(boss);
        TaskDetailActivity review = ofOrder(o.orderId);
        // Rejecting asks for a reason in a dialog. The reason is stored and the order becomes 3.
        click(review.findViewById(R.id.xuanshang_butongguo));
        ((EditText) inDialog(R.id.edcomlain)).setText("截图不清晰");
        click(inDialog(R.id.sure));
        waitFor(() -> o.status == 3);
        assertEquals("截图不清晰", o.rejectReason);

        actAs(worker);
        TaskDetailActivity d = ofOrder(o.orderId);
        // The worker is first shown the reason in a dialog; the complaint button and its bar are
        // checked only after that dialog is closed.
        assertEquals("截图不清晰", ((TextView) inDialog(R.id.content)).getText().toString());
        click(inDialog(R.id.sure));
        assertTrue(shown(d, R.id.tv_complain) && shown(d, R.id.llBottomStatusChong));
        // Filing the appeal finishes the screen, stores its text and sets status 6.
        click(d.findViewById(R.id.tv_complain));
        ((EditText) inDialog(R.id.edcomlain)).setText("已按要求完成");
        click(inDialog(R.id.sure));
        waitFor(d::isFinishing);
        assertEquals(6, o.status);
        assertEquals("已按要求完成", o.complaintDetail);
    }

    @Test
    public void applyingTwiceReviewBeforeSubmitAndCancel() {
        TaskDetailActivity d = fromHall();
        click(d.findViewById(R.id.baoming));
        waitFor(() -> shown(d, R.id.llBottomDaitojiao));
        // A second apply on the same task is refused with a toast.
        click(d.findViewById(R.id.baoming));
        waitToast("您已报名该任务");
        TaskApi.Order o = server.backend.task.orders.values().iterator().next();

        actAs(boss);
        TaskDetailActivity review = ofOrder(o.orderId);
        // The boss cannot pass an order still at 1, one that was never submitted.
        click(review.findViewById(R.id.xuanshang_tongguo));
        waitToast("该订单未提交，不能审核");
        assertEquals(1, o.status);

        actAs(worker);
        // Reopened from the hall, the worker's cancel sets status 5 and returns the place, so
        // surplusNum is 3 again.
        TaskDetailActivity again = fromHall();
        click(again.findViewById(R.id.cancel_task));
        waitFor(again::isFinishing);
        assertEquals(5, o.status);
        assertEquals(3, task.surplusNum);
    }

    @Test
    public void changeShowsAnotherTaskAndApplyTakesThatOne() {
        TaskApi.Task other = TaskScreens.openTask(server.backend, boss, "60", "朋友圈转发", 1, 2);
        TaskDetailActivity d = fromHall();
        // change swaps the shown task for the other open one. Applying then creates the order on
        // other, so task keeps its three places.
        click(d.findViewById(R.id.change));
        waitFor(() -> "朋友圈转发".equals(((TextView) d.findViewById(R.id.tvTaskName)).getText().toString()));
        click(d.findViewById(R.id.baoming));
        waitFor(() -> shown(d, R.id.llBottomDaitojiao));
        assertEquals(other.taskId, server.backend.task.orders.values().iterator().next().taskId);
        assertEquals(3, task.surplusNum);
    }
}
