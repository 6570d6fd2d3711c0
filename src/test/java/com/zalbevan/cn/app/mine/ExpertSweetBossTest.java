/*
 * Drives the expert-award, sweets-ledger and open-boss screens against the BackendRule backend as
 * an account logged in during setUp with a nickname. The first test claims the V2 award, clicks
 * the locked V3 row, and then reads the ledger. The second test pays for the boss offer, gets an
 * unpaid answer, and checks what the backend kept.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.bean.OpenBossActivity;
import com.zalbevan.cn.app.mine.ui.ExpertAwardActivity;
import com.zalbevan.cn.app.mine.ui.SweetDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpertSweetBossTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account me;

    @Before
    public void setUp() {
        me = server.loggedIn("13800000004");
        me.nickName = "小王";
    }

    @Test
    public void expertAwardOfReachedLevelIsClaimedOnceIntoTheSweetsLedger() {
        // Level 2 makes V1 and V2 claimable and leaves V3 unopened, as the row texts asserted
        // below show.
        me.level = 2;
        ExpertAwardActivity expert = start(ExpertAwardActivity.class);
        RecyclerView rv = expert.findViewById(R.id.recyclerview);
        // More than two children means all three award rows are bound before their texts are read.
        waitFor(() -> rv.getChildCount() > 2);
        assertTrue(texts(expert).contains("V1|达到V1达人可领取100蜜糖|领取|V2|达到V2达人可领取200蜜糖|领取|V3|达到V3达人可领取300蜜糖|未开放"));
        rv.getChildAt(1).findViewById(R.id.get).performClick();
        waitFor(() -> texts(expert).contains("V2|达到V2达人可领取200蜜糖|已领取"));
        // Row 2 is the V3 row marked as not open. Idling the main looper lets any reaction to this
        // click run before the balance is read.
        rv.getChildAt(2).findViewById(R.id.get).performClick();
        shadowOf(getMainLooper()).idle();
        // 200 is exactly the V2 award, so the click on the unopened V3 row added nothing.
        assertEquals(200, me.sweet, 0);

        SweetDetailActivity sweets = start(SweetDetailActivity.class);
        waitFor(() -> texts(sweets).contains("达人奖励V2"));
        // The trailing "|" is the separator Screen.texts appends after every TextView.
        assertEquals("200|", texts(sweets.findViewById(R.id.tvSweets)));
        assertTrue(texts(sweets).contains("达人奖励V2|时间：") && texts(sweets).contains("+200"));
    }

    @Test
    public void openBossShowsTheServerDataAndStaysClosedWhileUnpaid() {
        OpenBossActivity boss = start(OpenBossActivity.class);
        waitFor(() -> texts(boss).contains("小王"));
        assertTrue(texts(boss).contains("小王|13800000004|0人已开通|有效期：30天|"));
        assertTrue(texts(boss).contains("¥99.00 立即开通"));
        boss.findViewById(R.id.open).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // A zero bossExpire shows the failed payment opened no boss period, while the single pay
        // order shows the order was still created.
        assertEquals(0, server.backend.mine.state(me.userId).bossExpire);
        assertEquals(1, server.backend.mine.payOrders.size());
    }
}
