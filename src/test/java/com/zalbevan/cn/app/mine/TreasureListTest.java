/*
 * Drives the treasure list screen: its daily coupon claim, its stage rows and its record entry. A
 * claim raises gambleCoupons to 1 and swaps the button image, and a second claim the same day is
 * refused with the count left at 1. A stage row's participate button opens the detail screen and
 * the record entry opens the records screen, each checked with Screen.follow.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.follow;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.MineApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.DuoBaoDetailActivity;
import com.zalbevan.cn.app.mine.ui.DuoBaoRecordActivity;
import com.zalbevan.cn.app.mine.ui.HuanLeDuoBaoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TreasureListTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void couponClaimedOnceADayAfterTheAdAndStagesOpenTheirDetail() {
        MineApi.State state = server.backend.mine.state(server.loggedIn("13800000007").userId);
        HuanLeDuoBaoActivity list = start(HuanLeDuoBaoActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        waitFor(() -> texts(list).contains("100元话费"));
        // Each stage row reads as title, stage number and share count, joined by "|".
        assertTrue(texts(list).contains("华为手机一台|期数：1期|参与份额：0|"));

        list.findViewById(R.id.lingqu).performClick();
        // Waits for both the backend count and the success toast, because the two can land in
        // either order.
        waitFor(() -> state.gambleCoupons == 1 && "成功".equals(ShadowToast.getTextOfLatestToast()));
        // getCreatedFromResId names the resource the drawable was made from, here the claimed
        // image duo_yilingqu.
        assertEquals(R.mipmap.duo_yilingqu, shadowOf(((ImageView) list.findViewById(R.id.lingqu)).getDrawable()).getCreatedFromResId());
        list.findViewById(R.id.lingqu).performClick();
        waitFor(() -> "今日已领取，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, state.gambleCoupons);

        // Child 2 is the stage whose detail shows 100元话费, as the wait two lines down confirms.
        rv.getChildAt(2).findViewById(R.id.ivParticipation).performClick();
        DuoBaoDetailActivity detail = follow(list, DuoBaoDetailActivity.class);
        waitFor(() -> texts(detail).contains("100元话费"));
        // The record entry sits on the list screen, so follow reads the next screen started by
        // list, not by detail.
        list.findViewById(R.id.llduobaoRecord).performClick();
        follow(list, DuoBaoRecordActivity.class);
    }
}
