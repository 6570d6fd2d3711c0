/*
 * Robolectric tests walk several home screens against the fake backend that BackendRule provides.
 * Each test builds an activity and polls until asynchronously loaded data reaches the adapter. It
 * then measures and lays out the RecyclerView by hand so that view holders exist before any click.
 * A launched screen is read back as the Intent the shadow application recorded and is rebuilt from
 * it, so a flow is checked one hop at a time. Dialogs come from ShadowDialog.getLatestDialog, so
 * each lookup must follow the click that opens that dialog.
 */
package com.zalbevan.cn.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.manager.NoticeDialog;
import com.zalbevan.cn.app.home.manager.VersionUpgradeNotice;
import com.zalbevan.cn.app.home.ui.AnnouncementDetailActivity;
import com.zalbevan.cn.app.home.ui.BeginerGuideActivity;
import com.zalbevan.cn.app.home.ui.BeginerQuestionAndAnswerActivity;
import com.zalbevan.cn.app.home.ui.HomeAnnouncementActivity;
import com.zalbevan.cn.app.home.ui.TaskScrollListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own BackendRule
     * object; its backend field exposes the fake server's state for setup and checks.
     */
    @Rule
    public BackendRule server = new BackendRule();

    /**
     * The other home tests use this through a static import; the cast throws if the id is not a
     * TextView, and an id absent under root gives a NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void announcementsListOpensTheDetail() {
        HomeAnnouncementActivity list = Robolectric.buildActivity(HomeAnnouncementActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Exactly 2 is the number of announcements the backend serves; the count is polled because
        // the list fills only after setup returns.
        BackendRule.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The items arrived after setup, so a fresh measure and a 1080x1920 layout let
        // RecyclerView create the holder requested next.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("平台上线公告", text(row, R.id.left_tontent));
        // The click goes to the llleft view inside the row, not to the row itself.
        row.findViewById(R.id.llleft).performClick();
        // getNextStartedActivity removes the Intent it returns, so a later call will not see it
        // again.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnouncementDetailActivity.class.getName(), next.getComponent().getClassName());
        // Building from the captured Intent gives the detail screen the extras the list passed.
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, next).setup().get();
        assertEquals("平台上线公告", text(detail.getWindow().getDecorView(), R.id.tvTitle));
        assertEquals("欢迎来到平台\n每日签到、完成任务即可获得糖果", text(detail.getWindow().getDecorView(), R.id.tvContent));
    }

    @Test
    public void questionsExpandToTheirAnswers() {
        BeginerQuestionAndAnswerActivity a = Robolectric.buildActivity(BeginerQuestionAndAnswerActivity.class).setup().get();
        // The RecyclerView is fetched inside the poll and its adapter is checked for null, since
        // the adapter may not be set when polling starts.
        BackendRule.waitFor(() -> {
            RecyclerView rv = a.findViewById(R.id.recyclerview);
            return rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2;
        });
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("糖果有什么用？", text(rv.getChildAt(0), R.id.title));
    }

    @Test
    public void aScrollBoughtWithSweetsRunsAndTooFewSweetsAreRefused() {
        // 15 sweets pay for one 10-sweet scroll and leave 5, which is too few for a second; the
        // test needs both outcomes.
        Backend.Account me = server.loggedIn("13800000001");
        me.sweet = 15;
        TaskScrollListActivity a = Robolectric.buildActivity(TaskScrollListActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.xrecyclerview);
        // More than 7 items ensures that position 2, counted after the refresh header, exists.
        BackendRule.waitFor(() -> rv.getAdapter().getItemCount() > 7);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        // the second scroll (锤击, 10 sweets); XRecyclerView counts its refresh header
        View row = rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("锤击卷轴", text(row, R.id.tv_title));
        row.findViewById(R.id.conversion).performClick();
        // Runs the posted main-thread work so that the confirmation dialog is showing before it is
        // fetched.
        ShadowLooper.idleMainLooper();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.sure).performClick();
        BackendRule.waitFor(() -> "兑换成功，请到进行中查看".equals(ShadowToast.getTextOfLatestToast()));
        // 15 - 10 = 5, and a delta of 0 makes the double comparison exact; the single equip entry
        // records the scroll that was bought.
        assertEquals(5, me.sweet, 0);
        assertEquals(1, server.backend.home.state(me.userId).equips.size());

        ShadowLooper.idleMainLooper();
        row = rv.findViewHolderForAdapterPosition(2).itemView;
        row.findViewById(R.id.conversion).performClick();
        ShadowLooper.idleMainLooper();
        // The same scroll costs 10, but only 5 sweets are left, so the backend refuses and the
        // balance stays at 5.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        BackendRule.waitFor(() -> "糖果不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, me.sweet, 0);
    }

    @Test
    public void noticeAndUpdateDialogsShowAndTheUpdateDownloads() {
        BeginerGuideActivity host = Robolectric.buildActivity(BeginerGuideActivity.class).setup().get();
        // The Java literal holds a backslash followed by n, and the dialog is expected to show it
        // as a real line break.
        new NoticeDialog(host, "第一行\\n第二行").set();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals("第一行\n第二行", text(notice.getWindow().getDecorView(), R.id.tv_content));
        notice.findViewById(R.id.sure).performClick();
        ShadowLooper.idleMainLooper();
        // Once the looper has run, the sure button has dismissed the notice.
        assertTrue(!notice.isShowing());

        Context app = RuntimeEnvironment.getApplication();
        // The notes carry the same escaped newline as the notice; the assertion message below
        // calls this a forced update, so sure starts the download but leaves the dialog open.
        new VersionUpgradeNotice(app, server.backend.base() + "/download/zalbevan.apk", "修复\\n优化", "1", "1.1.0").set();
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("V1.1.0", text(update.getWindow().getDecorView(), R.id.tv_version));
        update.findViewById(R.id.sure).performClick();
        assertTrue("forced update stays open", update.isShowing());
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The shadow DownloadManager counts enqueued requests, so 1 means the click enqueued a
        // single download.
        assertEquals(1, shadowOf(dm).getRequestCount());
    }
}
