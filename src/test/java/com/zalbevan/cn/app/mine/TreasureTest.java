/*
 * Places bets on the backend stage at index 1 through the detail screen and checks coupons,
 * sweets, codes and the records screen. The bet helper starts the detail screen with the stage's
 * id, can switch payment to sweets, types a share count and submits; the screen finishing is the
 * sign of success. One test spends coupons; the other is refused for short coupons and short
 * sweets, then buys all 20 shares so the stage is drawn.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.Intent;
import android.widget.EditText;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.MineApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.DuoBaoDetailActivity;
import com.zalbevan.cn.app.mine.ui.DuoBaoRecordActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreasureTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account me;
    private MineApi.State state;
    private MineApi.Stage stage;

    @Before
    public void setUp() {
        me = server.loggedIn("13800000003");
        state = server.backend.mine.state(me.userId);
        stage = server.backend.mine.stages.get(1);
    }

    /**
     * The looper is idled after the optional switch to sweets, so the switch has taken effect
     * before the count is typed and submitted.
     */
    private DuoBaoDetailActivity bet(boolean sweets, String num) {
        DuoBaoDetailActivity detail = start(DuoBaoDetailActivity.class, new Intent().putExtra("stageId", stage.stageId));
        waitFor(() -> texts(detail).contains("我的夺宝卷："));
        if (sweets) detail.findViewById(R.id.llsweet).performClick();
        shadowOf(getMainLooper()).idle();
        ((EditText) detail.findViewById(R.id.etNum)).setText(num);
        detail.findViewById(R.id.tvSure).performClick();
        return detail;
    }

    @Test
    public void betSpendsCouponsAndShowsInTheRecords() {
        state.gambleCoupons = 3;
        DuoBaoDetailActivity detail = bet(false, "2");
        // From 3 coupons, 2 shares leave 1, and two codes are handed out on the stage.
        waitFor(detail::isFinishing);
        assertEquals(1, state.gambleCoupons);
        assertEquals(2, stage.codeOwners.size());

        DuoBaoRecordActivity records = start(DuoBaoRecordActivity.class);
        waitFor(() -> texts(records).contains("我的参与：2"));
        // This stage has 20 shares in total, which is the count the full-stage bet in the other
        // test buys.
        assertTrue(texts(records).contains(stage.title + "|总份额：20|期数：1|"));
    }

    @Test
    public void betBeyondCouponsOrSweetsIsRefusedAndAFullStageIsDrawn() {
        state.gambleCoupons = 1;
        // One coupon cannot pay for 2 shares.
        bet(false, "2");
        waitFor(() -> "夺宝卷不足".equals(ShadowToast.getTextOfLatestToast()));
        me.sweet = 150;
        // 150 sweets are refused for 20 shares while 200 succeed and leave 0, so each share costs
        // 10 sweets.
        bet(true, "20");
        waitFor(() -> "蜜糖不足".equals(ShadowToast.getTextOfLatestToast()));
        // Neither refused bet handed out any code.
        assertTrue(stage.codeOwners.isEmpty());

        me.sweet = 200;
        waitFor(bet(true, "20")::isFinishing);
        assertEquals(0, me.sweet, 0);
        DuoBaoRecordActivity records = start(DuoBaoRecordActivity.class);
        // The winning number shown is 10000001 plus stage.winner; for example, a winner of 3 shows
        // as 10000004.
        waitFor(() -> texts(records).contains("当期中奖号码：" + (10000001 + stage.winner)));
        assertFalse(server.backend.mine.stages.get(2).stageId.equals(stage.stageId));
    }
}
