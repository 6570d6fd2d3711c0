/*
 * Opens two copies of the order screen on the same backend orders: one confirms receipt, and the
 * other, still showing the old state, tries again. The first order is a top-up whose phone number
 * is shown masked. The second is a goods order set to tradeStatus 2, the state in which the
 * confirm button is shown.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopOrderTest {
    @Rule
    public BackendRule server = new BackendRule();

    @Test
    public void receiptConfirmedOnceFinishesTheOrderAndASecondConfirmIsRefused() {
        Backend.Account me = server.loggedIn("13800000006");
        // The number 13812345678 is shown as 138****5678, with its middle four digits hidden.
        server.backend.mine.addOrder(me.userId, "10", "", "", "1", "50", "50", "13812345678");
        Map<String, Object> goods = server.backend.mine.addOrder(me.userId, "1", "保温杯", "", "2", "60", "30", "");
        // The map returned by addOrder is the backend's own record, as the later read of "3" from
        // it shows, so this edit changes what the screens load.
        goods.put("tradeStatus", "2");

        ShopOrderActivity first = start(ShopOrderActivity.class), second = start(ShopOrderActivity.class);
        waitFor(() -> texts(first).contains("保温杯") && texts(second).contains("确认收货"));
        assertTrue(texts(first).contains("待发货|¥50|充值号码：138****5678|充值面额：50元|"));
        assertTrue(texts(first).contains("待收货|保温杯|数量：2|60|确认收货|"));

        first.findViewById(R.id.tvShouHuo).performClick();
        waitFor(() -> texts(first).contains("已完成|保温杯"));
        // Confirming moves tradeStatus from "2" to "3" and hides the confirm button on that
        // screen.
        assertEquals("3", goods.get("tradeStatus"));
        assertEquals(View.GONE, first.findViewById(R.id.tvShouHuo).getVisibility());

        // The stale second screen still offers the button, but the backend refuses with a toast
        // and the screen keeps showing the order as awaiting receipt.
        second.findViewById(R.id.tvShouHuo).performClick();
        waitFor(() -> "该订单当前不能确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(second).contains("待收货|保温杯"));
    }
}
