/*
 * Robolectric tests cover sign-in, the points lottery wheel, buying prizes with points, claiming
 * them, and buying draws with sweets. The Choreographer is paused before each test, so frames
 * advance only as looper time runs. waitFrames polls a condition while feeding the main looper 20
 * ms at a time, for up to 10 s of wall-clock time. Each test seeds the account's points or sweets
 * before the activity is built; the draw test also fixes the backend's Random. tap sends a down
 * and an up at one point to drive the wheel's touch handling.
 */
package com.zalbevan.cn.app.home;

import static com.zalbevan.cn.app.home.HomeScreensTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.custom_view.LotteryView;
import com.zalbevan.cn.app.home.adapter.FenHongAdapter;
import com.zalbevan.cn.app.home.bean.RecordListBean;
import com.zalbevan.cn.app.home.ui.LotteryActivity;
import com.zalbevan.cn.app.home.ui.MyAwardActivity;
import com.zalbevan.cn.app.home.ui.SignActivity;
import com.zalbevan.cn.app.util.GsonUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class SignLotteryTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Before
    public void framesWaitForTheClock() {
        ShadowChoreographer.setPaused(true); // the prize marquee scrolls without end
    }

    @Test
    public void signingInAddsPointsOnceADay() {
        Backend.Account me = server.loggedIn("13800000004");
        SignActivity a = Robolectric.buildActivity(SignActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // Waits for the starting state: no toast yet, 0 points, and the button labelled 签到.
        waitFrames(() -> ShadowToast.shownToastCount() == 0 && me.points == 0 && "签到".equals(text(v, R.id.sign)));
        v.findViewById(R.id.sign).performClick(); // the reward video plays, then the sign-in is sent
        waitFrames(() -> "已签到".equals(text(v, R.id.sign)));
        // A first sign-in raises the points from 0 to 10.
        assertEquals(10, me.points);

        // Lets pending work finish and then counts toasts, so the second click is compared with a
        // settled number.
        ShadowLooper.idleMainLooper();
        int toasts = ShadowToast.shownToastCount();
        v.findViewById(R.id.sign).performClick(); // signed in already: no second video, no second sign-in
        // Here waitFrames serves as a plain 500 ms wait: the condition stays false until that much
        // wall time passes, while frames keep running.
        long end = System.currentTimeMillis() + 500;
        waitFrames(() -> System.currentTimeMillis() > end);
        // Both the toast count and the points are unchanged after the wait.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(10, me.points);
    }

    @Test
    public void aDrawSpendsPointsAndRecordsThePrizeAndNeedsEnoughPoints() {
        Backend.Account me = server.loggedIn("13800000005");
        // 15 points buy one 10-point draw (15 / 10 = 1, as checked below) and leave 5, which is
        // short of a second draw.
        me.points = 15;
        // Every nextInt(bound) call on the backend's Random returns 0, which fixes the prize the
        // draw lands on.
        server.backend.home.random = new Random() {
            @Override
            public int nextInt(int bound) {
                return 0; // the first prize: 1 sweet
            }
        };
        LotteryActivity a = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        waitFrames(() -> "我的积分15".equals(text(v, R.id.tvMyIntegral)) && "充电宝".equals(text(v, R.id.tv_point_name_one)));
        assertEquals("1", text(v, R.id.tv_choujiang_num));

        LotteryView wheel = v.findViewById(R.id.lottery_view);
        // An exact 900x900 size gives the wheel's cells known positions for the tap below.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 900, 900);
        tap(wheel, 450, 400); // the middle cell's upper half: draw once

        // Waits for a dialog that has a tvName view, meaning the prize dialog rather than any
        // dialog.
        waitFrames(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvName) != null);
        Dialog won = ShadowDialog.getLatestDialog();
        assertEquals("1糖果", text(won.getWindow().getDecorView(), R.id.tvName));
        assertEquals("我的积分5", text(v, R.id.tvMyIntegral));
        assertEquals(5, me.points);
        // The prize is credited as 1 sweet, and the win is recorded on the backend.
        assertEquals(1, me.sweet, 0);
        assertEquals("1糖果", server.backend.home.wins.get(0).get("prizesName"));

        won.findViewById(R.id.try_again).performClick(); // 5 points left: refused
        waitFrames(() -> "积分不足，无法抽奖".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(5, me.points);

        // a bonus row names its member
        RecordListBean.DataBean.BonusListBean bonus = GsonUtil.GsonToBean("{\"mobile\":\"138****0005\",\"num\":\"3\",\"amt\":\"1.50\"}", RecordListBean.DataBean.BonusListBean.class);
        // Built directly with one row parsed from JSON, so it needs no backend.
        FenHongAdapter fenHong = new FenHongAdapter(a, Collections.singletonList(bonus));
        // A FrameLayout parent gives the inflated row its layout params; the view type is 0.
        FenHongAdapter.FenHongHolder row = fenHong.onCreateViewHolder(new FrameLayout(a), 0);
        fenHong.onBindViewHolder(row, 0);
        // The row shows the masked mobile and the num field exactly as given in the JSON.
        assertEquals("138****0005", text(row.itemView, R.id.tvName));
        assertEquals("3", text(row.itemView, R.id.num));
    }

    @Test
    public void aPrizeBoughtWithPointsIsClaimedInMyPrizes() {
        Backend.Account me = server.loggedIn("13800000006");
        // The exchange leaves 50 of 350, so the prize costs 300; this label shows two decimals.
        me.points = 350;
        server.backend.home.prizes.remove(5); // 蓝牙耳机: one prize is left to buy with points
        LotteryActivity a = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        waitFrames(() -> "充电宝".equals(text(v, R.id.tv_point_name_one)) && "我的积分350".equals(text(v, R.id.tvMyIntegral)));
        v.findViewById(R.id.iv_exchange_one).performClick();
        waitFrames(() -> "我的积分50.00".equals(text(v, R.id.tvMyIntegral)));

        MyAwardActivity awards = Robolectric.buildActivity(MyAwardActivity.class).setup().get();
        RecyclerView rv = awards.findViewById(R.id.recyclerview);
        // The bought prize appears as a single award waiting to be claimed.
        waitFrames(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        View status = rv.getChildAt(0).findViewById(R.id.status);
        assertEquals("领取", ((android.widget.TextView) status).getText().toString());
        // Claiming should change the label to 已领取, which is checked on the row's current child
        // view.
        status.performClick();
        waitFrames(() -> "已领取".equals(((android.widget.TextView) rv.getChildAt(0).findViewById(R.id.status)).getText().toString()));
    }

    @Test
    public void sweetsBuyDrawsAndGoToTheJackpot() {
        Backend.Account me = server.loggedIn("13800000010");
        // All 100 sweets are spent on the offer in the dialog.
        me.sweet = 100;
        LotteryActivity a = Robolectric.buildActivity(LotteryActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        waitFrames(() -> "100".equals(text(v, R.id.my_sweet_num)));
        v.findViewById(R.id.iv_duihuan_onehundred).performClick();
        waitFrames(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("100糖果兑换110次抽奖机会", text(d.getWindow().getDecorView(), R.id.content));
        d.findViewById(R.id.sure).performClick();
        // After the exchange there are 110 draws, 0 sweets left, and a jackpot label of 100.
        waitFrames(() -> "110".equals(text(v, R.id.tv_choujiang_num)));
        assertEquals("0", text(v, R.id.my_sweet_num));
        assertEquals("100", text(v, R.id.tv_jiangchi));
    }

    /** Like BackendRule.waitFor, but lets the clock run so view frames (held by the marquee) are drawn. */
    private static void waitFrames(java.util.function.BooleanSupplier condition) {
        // The deadline uses wall-clock time, so a condition that never holds fails after about 10
        // s instead of looping forever.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            // Advances the main looper's clock by 20 ms and runs whatever falls due, including
            // paused Choreographer frames and delayed posts.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
    }

    private static void tap(View view, float x, float y) {
        // Both events share one downTime, and the up comes 10 ms later at the same point, so the
        // view sees a short tap.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
