/*
 * Drives task publishing through the real screens under Robolectric, against the in-process
 * backend that BackendRule provides: the type picker, step 1, the time wheel dialog, step 2 with
 * its photo picks and uploads, and the payment dialog. stepTwo is called first and its activity is
 * passed to fillAndPublish. The only other state they share is the static Gallery.file. The
 * payment tests then read the backend's task and file maps to check what was stored and paid.
 * stepOneRules checks step 1's validation without leaving that screen.
 */
package com.zalbevan.cn.app.task;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.task.TaskScreens.click;
import static com.zalbevan.cn.app.task.TaskScreens.inDialog;
import static com.zalbevan.cn.app.task.TaskScreens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.TaskApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.task.task_mine_ui.MyTaskListActivity;
import com.zalbevan.cn.app.task.ui.CellPhonePhotosSelectorActivity;
import com.zalbevan.cn.app.task.ui.PublishTaskOfFirstActivity;
import com.zalbevan.cn.app.task.ui.PublishTaskOfSecondActivity;
import com.zalbevan.cn.app.task.ui.TaskTypeAnimationActiivty;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PublishTaskTest {
    @Rule
    public BackendRule server = new BackendRule();
    /**
     * The publisher account; each payment test sets its walletAmt before publishing.
     */
    private Backend.Account boss;

    /** The device's gallery as MediaStore answers it: one picture. */
    public static class Gallery extends ContentProvider {
        /**
         * Set before the provider is created; query reads it on every call, so it must be non-null
         * before the picker's first query.
         */
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(projection);
            // MatrixCursor.addRow needs exactly as many values as the projection has columns, so
            // this row fits only a four-column projection, filled in the order the caller asked
            // for.
            c.addRow(new Object[]{7, file.getPath(), file.length(), file.getName()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        boss = server.loggedIn("13800000001");
        // 86400000 ms is one day, so bossExpire lies a day ahead; TaskHallTest shows that a future
        // bossExpire lets the publish button open the type picker.
        server.backend.mine.state(boss.userId).bossExpire = System.currentTimeMillis() + 86400000L;
    }

    /** Step 1 filled in as a person does it, then the step 2 screen it opens. */
    private PublishTaskOfSecondActivity stepTwo(String type, String count, String price) {
        TaskTypeAnimationActiivty types = Robolectric.buildActivity(TaskTypeAnimationActiivty.class).setup().get();
        // llTwo is the type tile whose task_type extra the caller passes in; every call here
        // expects "20".
        click(types.findViewById(R.id.llTwo));
        Intent first = shadowOf(types).getNextStartedActivity();
        assertEquals(type, first.getStringExtra("task_type"));
        PublishTaskOfFirstActivity one = Robolectric.buildActivity(PublishTaskOfFirstActivity.class, first).setup().get();
        // taobao picks the task label; stepOneRules shows that next_button refuses to go on
        // without one.
        click(one.findViewById(R.id.taobao));
        ((EditText) one.findViewById(R.id.etTaskName)).setText("下载APP注册");
        ((EditText) one.findViewById(R.id.etDanNum)).setText(count);
        ((EditText) one.findViewById(R.id.etPrice)).setText(price);
        click(one.findViewById(R.id.tvTimeSelect));
        View wheel = inDialog(R.id.wheelview);
        long now = SystemClock.uptimeMillis();
        // The DOWN and UP at (10,10) are a tap on the wheel. With sure, this picks the "6小时"
        // choice, which publishing later stores as effectiveTime "6".
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        click(inDialog(R.id.sure));
        assertEquals("6小时", ((TextView) one.findViewById(R.id.tvTimeSelect)).getText().toString());
        click(one.findViewById(R.id.next_button));
        // Step 2 is built from the intent step 1 started, so it carries the name, count and price
        // typed above.
        return Robolectric.buildActivity(PublishTaskOfSecondActivity.class, shadowOf(one).getNextStartedActivity()).setup().get();
    }

    /** Step 2: requirement, step 1 with a gallery picture, the audit sample, "1次"; then 发布. */
    private void fillAndPublish(PublishTaskOfSecondActivity two) throws Exception {
        ((EditText) two.findViewById(R.id.ed_jianyao)).setText("注册后截图");
        // tvSecondName opens the dialog where step 1's text is typed; sure closes it.
        click(two.findViewById(R.id.tvSecondName));
        ((EditText) inDialog(R.id.content)).setText("下载并注册账号");
        click(inDialog(R.id.sure));

        Gallery.file = TaskScreens.picture("gallery.png");
        // "media" is MediaStore's authority, so the picker's MediaStore queries reach Gallery and
        // see its one picture.
        Robolectric.buildContentProvider(Gallery.class).create("media");
        for (int n = 1; n <= 2; n++) { // two picks: the second adds to the first
            click(two.findViewById(R.id.ivAddOne));
            Intent pick = shadowOf(two).getNextStartedActivityForResult().intent;
            // The size extra drops by one for each picture already added: 3 on the first pick, 2
            // on the second.
            assertEquals(4 - n, pick.getIntExtra("size", 0));
            CellPhonePhotosSelectorActivity picker = Robolectric.buildActivity(CellPhonePhotosSelectorActivity.class, pick).setup().get();
            RecyclerView grid = picker.findViewById(R.id.recyclerview);
            // The grid fills in asynchronously, so the test waits until it lists Gallery's one
            // row.
            waitFor(() -> grid.getAdapter().getItemCount() == 1);
            TaskScreens.clickRow(grid, 0, 0);
            click(picker.findViewById(R.id.done));
            // The picker finishes with result code 100 rather than RESULT_OK; the result is passed
            // to step 2 through receiveResult.
            assertEquals(100, shadowOf(picker).getResultCode());
            shadowOf(two).receiveResult(pick, 100, shadowOf(picker).getResultIntent());
            RecyclerView images = two.findViewById(R.id.recyclerview_one_image);
            // Copied into an effectively final local so the lambda can read the loop count; after
            // the second pick the list must show two pictures, not one.
            int shown = n;
            TaskScreens.waitLong(() -> images.getAdapter() != null && images.getAdapter().getItemCount() == shown);
        }

        // The audit sample goes through the system-gallery dialog instead. thirdName changing to
        // "第三步：上传成功" marks its upload as done.
        TaskScreens.pickFromGallery(two, two.findViewById(R.id.ivAddShenhe));
        TaskScreens.waitLong(() -> "第三步：上传成功".equals(((TextView) two.findViewById(R.id.thirdName)).getText().toString()));
        // Row 0 of the taking-limit list is the "1次" choice, later stored as upperLimit 1.
        TaskScreens.clickRow(two.findViewById(R.id.recyclerviewJieDan), 0, 0);
        click(two.findViewById(R.id.tvPublish));
        // Publishing opens the payment dialog; the callers choose moneypay or alipay in it.
        waitFor(() -> inDialog(R.id.moneypay) != null);
    }

    @Test
    public void publishPaidFromTheWalletPutsTheTaskInTheHall() throws Exception {
        boss.walletAmt = 10;
        PublishTaskOfSecondActivity two = stepTwo("20", "2", "1.5");
        // The total is count times price: 2 × 1.5 = 3.00, and it is shown before anything on step
        // 2 is filled in.
        assertEquals("合计支付3.00", ((TextView) two.findViewById(R.id.tvTotalFee)).getText().toString());
        fillAndPublish(two);
        click(inDialog(R.id.moneypay));
        waitFor(() -> TaskScreens.started(two, MyTaskListActivity.class));

        // Paying 3 from a wallet of 10 leaves 7.
        assertEquals(7.0, boss.walletAmt, 1e-9);
        // The fresh backend holds only this task, so the first value is that task.
        TaskApi.Task t = server.backend.task.tasks.values().iterator().next();
        assertEquals("1", t.status);
        assertEquals("20", t.type);
        assertEquals("下载APP注册", t.taskName);
        assertEquals("6", t.effectiveTime);
        assertEquals(1, t.upperLimit);
        assertEquals("下载并注册账号", t.steps.get(0).desc);
        // Picture URLs are stored comma-joined with the backend's base prefix. Stripping the
        // prefix leaves keys of the files map, and the second key must hold the bytes of the
        // second pick.
        String[] pics = t.steps.get(0).pics.replace(server.backend.base(), "").split(",");
        assertEquals(2, pics.length);
        byte[] stored = server.backend.files.get(pics[1]);
        assertTrue(stored != null && stored.length > 0);
        assertTrue(server.backend.files.containsKey(t.step3.replace(server.backend.base(), "")));
    }

    @Test
    public void walletTooLowIsRefusedAndAlipayEndsUnpaid() throws Exception {
        // A wallet of 1 cannot cover the 3.00 total, so the toast appears and nothing is taken.
        boss.walletAmt = 1;
        PublishTaskOfSecondActivity two = stepTwo("20", "2", "1.5");
        fillAndPublish(two);
        click(inDialog(R.id.moneypay));
        waitToast("余额不足");
        assertEquals(1.0, boss.walletAmt, 1e-9);

        // Tapping 发布 again reopens the dialog. The alipay path here ends with "支付失败", and the
        // stored tasks keep status "0", not the "1" a paid task gets.
        click(two.findViewById(R.id.tvPublish));
        waitFor(() -> inDialog(R.id.alipay) != null && inDialog(R.id.alipay).isShown());
        click(inDialog(R.id.alipay));
        waitToast("支付失败");
        for (TaskApi.Task t : server.backend.task.tasks.values()) assertEquals("0", t.status);
    }

    @Test
    public void stepOneRules() {
        TaskTypeAnimationActiivty types = Robolectric.buildActivity(TaskTypeAnimationActiivty.class).setup().get();
        // llSix opens step 1 for another type; its task_type is not checked here.
        click(types.findViewById(R.id.llSix));
        PublishTaskOfFirstActivity one = Robolectric.buildActivity(PublishTaskOfFirstActivity.class, shadowOf(types).getNextStartedActivity()).setup().get();
        // The checks run in order: label first, then name, then price, each refused with its own
        // toast.
        click(one.findViewById(R.id.next_button));
        assertEquals("请选择任务标签", TaskScreens.toast());
        click(one.findViewById(R.id.pdd));
        click(one.findViewById(R.id.next_button));
        assertEquals("请填写任务名称", TaskScreens.toast());
        ((EditText) one.findViewById(R.id.etTaskName)).setText("砍一刀");
        ((EditText) one.findViewById(R.id.etDanNum)).setText("3");
        TextView preview = one.findViewById(R.id.price_display);
        // The count is typed first, and the test waits until the preview names the 10.0％ fee rate.
        waitFor(() -> preview.getText().toString().contains("10.0％"));
        ((EditText) one.findViewById(R.id.etPrice)).setText(".");
        // A lone "." counts as zero: the preview shows 0.000, and next_button still asks for a
        // price.
        assertEquals("悬赏价格0.000(扣除了10.0％服务费）", preview.getText().toString());
        click(one.findViewById(R.id.next_button));
        assertEquals("请填写任务价格", TaskScreens.toast());
        ((EditText) one.findViewById(R.id.etPrice)).setText("0.1");
        // 0.1 less the 10% fee is 0.090, shown with three decimals.
        assertEquals("悬赏价格0.090(扣除了10.0％服务费）", preview.getText().toString());
        click(one.findViewById(R.id.next_button));
        // 0.1 is under the 0.2 floor, so step 1 has started no step 2 activity.
        assertEquals("任务价格不能低于0.2", TaskScreens.toast());
        assertTrue(shadowOf(one).peekNextStartedActivity() == null);
    }
}
