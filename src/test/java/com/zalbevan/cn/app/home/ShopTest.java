/*
 * Robolectric tests of the sweet shop cover three flows: exchanging a product through its detail
 * and confirm screens, listing one product type, and paying a phone recharge with sweets. Each
 * test seeds the logged-in account's balance and follows launched screens by rebuilding activities
 * from the Intents next() returns. It checks both the labels and the fake backend's balance and
 * order records. The confirm screen is built twice from the same Intent, so that its second setup
 * loads the address added to the backend in between.
 */
package com.zalbevan.cn.app.home;

import static com.zalbevan.cn.app.home.HomeScreensTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.ui.ShopAffirmConversionActivity;
import com.zalbevan.cn.app.home.ui.SweetShopActivity;
import com.zalbevan.cn.app.kotlin.home_ui.TelephoeRechargeActivity;
import com.zalbevan.cn.app.mine.ui.ShopOrderActivity;
import com.zalbevan.cn.app.shop.ui.ShopDetailActivity;
import com.zalbevan.cn.app.shop.ui.SweetTypeListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    @Rule
    public BackendRule server = new BackendRule();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aProductIsExchangedForSweetsOnlyWithAnAddress() throws Exception {
        Backend.Account me = server.loggedIn("13800000007");
        // 100 sweets cover 2 items at 30 each with a 5% fee: 30 x 2 x 1.05 = 63, which leaves 37.
        me.sweet = 100;
        SweetShopActivity shop = Robolectric.buildActivity(SweetShopActivity.class).setup().get();
        RecyclerView rv = shop.findViewById(R.id.xrecyclerview);
        // At least 6 adapter items, header rows included, so position 2 is present.
        BackendRule.waitFor(() -> rv.getAdapter().getItemCount() >= 6);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 10000);
        View first = rv.findViewHolderForAdapterPosition(2).itemView; // after the refresh header and the head view
        assertEquals("纸巾一提", text(first, R.id.content));
        first.performClick();
        Intent detail = next();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        ShopDetailActivity d = Robolectric.buildActivity(ShopDetailActivity.class, detail).setup().get();
        d.findViewById(R.id.conversion).performClick();
        Intent confirm = next();
        assertEquals(ShopAffirmConversionActivity.class.getName(), confirm.getComponent().getClassName());

        ShopAffirmConversionActivity c = Robolectric.buildActivity(ShopAffirmConversionActivity.class, confirm).setup().get();
        View cv = c.getWindow().getDecorView();
        // Waits for the no-address state, in which the add-address prompt is shown and the fee
        // label is filled.
        BackendRule.waitFor(() -> cv.findViewById(R.id.tvAddAddress).getVisibility() == View.VISIBLE && text(cv, R.id.tvFee).length() > 0);
        cv.findViewById(R.id.conversion).performClick();
        // Without an address, the confirm click stops at a toast.
        assertEquals("请先选择收货地址", ShadowToast.getTextOfLatestToast());

        // The address goes straight into the backend store for this user, and the list is created
        // if absent.
        List<Map<String, String>> mine = server.backend.account.addresses.computeIfAbsent(me.userId, k -> new java.util.ArrayList<>());
        Map<String, String> address = new LinkedHashMap<>();
        address.put("addressId", "77");
        address.put("name", "张三");
        address.put("contactPhone", "13800000007");
        address.put("region", "浙江省杭州市");
        address.put("detailAddress", "文一路1号");
        address.put("status", "1");
        mine.add(address);
        // A fresh activity is built from the same Intent because the first one already loaded the
        // empty address list.
        c = Robolectric.buildActivity(ShopAffirmConversionActivity.class, confirm).setup().get();
        View cv2 = c.getWindow().getDecorView();
        BackendRule.waitFor(() -> "张三".equals(text(cv2, R.id.tvName)) && text(cv2, R.id.tvFee).length() > 0);
        cv2.findViewById(R.id.tvplus).performClick(); // 2 items
        ShadowLooper.idleMainLooper();
        cv2.findViewById(R.id.conversion).performClick();
        // The confirm click opens a pay-password dialog, and 123456 is typed in before sure is
        // pressed.
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edPassword)).setText("123456");
        // Taken before the click; its text is searched once the order screen has opened.
        List<String> sent = server.sentUrls();
        pwd.findViewById(R.id.sure).performClick();
        // A one-slot array lets the lambda keep the Intent it polls, since calling next() again
        // would drop it.
        Intent[] orders = new Intent[1];
        BackendRule.waitFor(() -> (orders[0] = next()) != null);
        // No request URL may carry the password as a paypwd= parameter.
        assertFalse(sent.toString(), sent.toString().contains("paypwd="));
        assertEquals(ShopOrderActivity.class.getName(), orders[0].getComponent().getClassName());
        // 100 - 63 = 37, compared within 0.001 because the fee makes this a floating-point result.
        assertEquals(100 - 30 * 2 * 1.05, me.sweet, 0.001);
        // The backend's first order for this user names the product that was bought.
        assertEquals("纸巾一提", server.backend.mine.state(me.userId).orders.get(0).get("productName"));
    }

    @Test
    public void aTypeListsOnlyItsProducts() {
        server.loggedIn("13800000011");
        SweetShopActivity shop = Robolectric.buildActivity(SweetShopActivity.class).setup().get();
        RecyclerView types = shop.findViewById(R.id.recyclerview); // the head view's type grid
        BackendRule.waitFor(() -> types.getAdapter().getItemCount() >= 2);
        types.measure(0, 0);
        types.layout(0, 0, 1080, 1920);
        // Position 0 of the type grid; its Intent carries the type name as the name extra.
        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent list = next();
        assertEquals("数码", list.getStringExtra("name"));
        SweetTypeListActivity a = Robolectric.buildActivity(SweetTypeListActivity.class, list).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Exactly 2 items, which are the products of that type alone.
        BackendRule.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("充电宝", text(rv.getChildAt(0), R.id.content));
    }

    @Test
    public void phoneRechargeSpendsSweetsAndMakesAnOrder() {
        Backend.Account me = server.loggedIn("13800000008");
        // 40 sweets against a 31.5 charge leave 8.5.
        me.sweet = 40;
        TelephoeRechargeActivity a = Robolectric.buildActivity(TelephoeRechargeActivity.class).setup().get();
        View v = a.getWindow().getDecorView();
        // The charge label includes the fee; polling on it ensures the price has loaded before the
        // phone number is typed.
        BackendRule.waitFor(() -> "31.5(包含手续费)".equals(text(v, R.id.num)));
        ((EditText) v.findViewById(R.id.phone)).setText("13900000000");
        v.findViewById(R.id.commit).performClick();
        // Polled because the balance changes only when the backend handles the order.
        BackendRule.waitFor(() -> me.sweet < 40);
        assertEquals(8.5, me.sweet, 0.001);
        Map<String, Object> order = server.backend.mine.state(me.userId).orders.get(0);
        // The order has type "10" and records the phone number entered above.
        assertEquals("10", order.get("type"));
        assertEquals("13900000000", order.get("rechargePhone"));
    }
}
