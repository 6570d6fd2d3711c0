/*
 * Robolectric tests of the trade flow between two accounts on one BackendRule backend. The buyer
 * publishes a buy order, the seller sells into it with an SMS code, the buyer uploads a payment
 * voucher and confirms, the seller confirms receipt, and a buyer may complain. The side under test
 * drives real screens after as switches the stored userId and tokenId. The other side's steps go
 * straight to the server through call, so each test begins at a chosen order status. Tests read
 * tradeStatus, balances, vouchers and complaints from the backend objects. accounts must run
 * first, since it sets buyer, seller and trade.
 */
package com.zalbevan.cn.app.change;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.change.Views.item;
import static com.zalbevan.cn.app.change.Views.shown;
import static com.zalbevan.cn.app.change.Views.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zalbevan.backend.AdvApi;
import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.change.ui.SellDealDetailActicity;
import com.zalbevan.cn.app.home.ui.DealDetailActicity;
import com.zalbevan.cn.app.mine.ui.DealOrderActivity;
import com.zalbevan.cn.app.setting.ui.pay.PayManagerActivity;
import com.zalbevan.cn.app.util.PreferUtils;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Buy orders published by one account and sold into by another, as the two sides see them. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    /**
     * Each test gets its own backend; orders, codes, balances and uploaded files are read from
     * server.backend.
     */
    @Rule
    public BackendRule server = new BackendRule();
    /**
     * Holds every controller built by open; close destroys each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * Both fields are null until accounts runs.
     */
    private Backend.Account buyer, seller;
    private AdvApi trade;

    /** Screens are closed so their EventBus subscribers leave with them. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private void accounts() {
        // The seller logs in first and the buyer last. The seller's 500 sweets are what a sale
        // draws from: selling into a 100-unit order leaves 390, so 110 is taken.
        seller = server.loggedIn("13800000002");
        seller.nickName = "卖家";
        seller.sweet = 500;
        // The sell button needs this payee account; the first test removes it to reach
        // PayManagerActivity, then puts it back.
        server.backend.account.alipayAccount.put(seller.userId, "seller@example.com");
        buyer = server.loggedIn("13800000001");
        buyer.nickName = "买家";
        trade = server.backend.adv;
    }

    /** The app now runs as this account (what logging in writes). */
    private void as(Backend.Account a) {
        // Both keys are rewritten, so the next requests the screens send carry this account's
        // identity.
        PreferUtils.putString(RuntimeEnvironment.getApplication(), "userId", a.userId);
        PreferUtils.putString(RuntimeEnvironment.getApplication(), "tokenId", a.tokenId);
    }

    /** A request to the server as an account, outside the app (the other side's phone). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> call(Backend.Account a, String path, String... kv) throws Exception {
        // The kv arguments are read in pairs, key then value: ("price","1.10","num","20") gives
        // "?price=1.10&num=20". The values are not encoded, so they must be URL-safe, and an odd
        // count fails at kv[i + 1].
        StringBuilder q = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) q.append(i == 0 ? "?" : "&").append(kv[i]).append('=').append(kv[i + 1]);
        // Identity travels in the userId and tokenId headers with an empty POST body, and every
        // parameter rides in the query string.
        Request r = new Request.Builder().url(server.backend.base() + path + q).addHeader("userId", a.userId).addHeader("tokenId", a.tokenId)
                .post(RequestBody.create(null, new byte[0])).build();
        String body = new OkHttpClient().newCall(r).execute().body().string();
        // The check below passes only when code is the JSON string "200"; on failure the server's
        // msg is printed.
        Map<String, Object> m = Backend.GSON.fromJson(body, Map.class);
        assertEquals(String.valueOf(m.get("msg")), "200", m.get("code"));
        return m;
    }

    private String publishBuy(String price, String num) throws Exception {
        call(buyer, "/api/trade/publishBuy", "price", price, "num", num, "payPwd", "123456");
        // The new order's id is taken as the last key of trades, which holds only while that map
        // keeps insertion order.
        return new ArrayList<>(trade.trades.keySet()).get(trade.trades.size() - 1);
    }

    private void sell(String orderId) throws Exception {
        // The code sent for msgType 6 is stored by the backend under "6:<account>" and read back
        // from there to confirm the sale.
        call(seller, "/api/trade/sendSellOutMsgVerCode", "msgType", "6", "orderId", orderId);
        call(seller, "/api/trade/sellOutConfirm", "orderId", orderId, "msgVerCode", server.backend.account.codes.get("6:" + seller.account));
    }

    private void pay(String orderId) throws Exception {
        // The voucher path is put on the order directly instead of uploading, and confirmPay then
        // names that same path.
        trade.trades.get(orderId).vouchers.add("/files/voucher/1.png");
        call(buyer, "/api/trade/confirmPay", "orderId", orderId, "voucherUrl", "/files/voucher/1.png");
    }

    private ChangeFragment centre() {
        ChangeFragment f = new ChangeFragment();
        // Each call opens a new host activity. commitNow means the fragment's views exist when it
        // returns.
        open(BigBaseOriginalActivity.class, null).getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    /**
     * Returns null when the dialog lacks the id, which the waits below use to tell whether the
     * latest dialog is the expected one.
     */
    private static View in(Dialog d, int id) {
        return d.findViewById(id);
    }

    @Test
    public void buyOrderPublishedInTheCentreIsSoldByAnotherWithTheSmsCode() throws Exception {
        accounts();
        // sent is read only after the publish, so it must reflect requests the app makes later.
        List<String> sent = server.sentUrls();
        as(buyer);
        ChangeFragment mine = centre();
        // Waiting for the loaded price ensures the centre has answered its first request before
        // the buy dialog opens.
        waitFor(() -> "¥1.00".equals(mine.tv_currentPrice.getText().toString()));
        mine.buy.performClick();
        Dialog buy = ShadowDialog.getLatestDialog();
        ((TextView) in(buy, R.id.buyDanjia)).setText("1.50");
        ((TextView) in(buy, R.id.et_num)).setText("100");
        ((TextView) in(buy, R.id.et_deal_password)).setText("123456");
        in(buy, R.id.issue).performClick();
        waitFor(() -> trade.trades.size() == 1);
        AdvApi.Trade order = trade.trades.values().iterator().next();
        assertEquals(buyer.userId, order.buyerId);
        // 1.50 × 100 = 150, and rounding absorbs floating-point error in the product.
        assertEquals(150, Math.round(order.price * order.num));
        // The pay password must not appear in any URL the app sent.
        assertFalse(sent.toString(), sent.toString().contains("payPwd="));

        as(seller);
        // With the payee account removed, the first working sell click below leads to
        // PayManagerActivity instead of the sell dialog.
        String alipay = server.backend.account.alipayAccount.remove(seller.userId);
        ChangeFragment left = centre();
        waitFor(() -> shown(left.xrecyclerview).contains("单价：¥1.50"));
        item(left.xrecyclerview, 1).findViewById(R.id.tvSell).performClick(); // and the centre left before the answer
        FragmentActivity leftHost = left.getActivity();
        leftHost.getSupportFragmentManager().beginTransaction().remove(left).commitNow();
        BackendRule.waitForAnswers();
        // Once the answer arrives, the removed fragment's host must have started nothing.
        assertNull(shadowOf(leftHost).getNextStartedActivity());
        ChangeFragment centre = centre();
        waitFor(() -> shown(centre.xrecyclerview).contains("单价：¥1.50"));
        item(centre.xrecyclerview, 1).findViewById(R.id.tvSell).performClick();
        waitFor(() -> shadowOf(centre.getActivity()).peekNextStartedActivity() != null);
        assertEquals(PayManagerActivity.class.getName(), shadowOf(centre.getActivity()).getNextStartedActivity().getComponent().getClassName());
        server.backend.account.alipayAccount.put(seller.userId, alipay);
        item(centre.xrecyclerview, 1).findViewById(R.id.tvSell).performClick();
        waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.sendcode) != null);
        Dialog rollout = ShadowDialog.getLatestDialog();
        // The dialog shows the 110 sweets the sale takes; 500 − 110 = 390 is the balance checked
        // at the end.
        assertTrue(texts(in(rollout, R.id.kouchushuliang)).contains("110"));
        in(rollout, R.id.sendcode).performClick();
        waitFor(() -> server.backend.account.codes.containsKey("6:" + seller.account));
        String code = server.backend.account.codes.get("6:" + seller.account);

        ((TextView) in(rollout, R.id.edinputcode)).setText(code.equals("000000") ? "111111" : "000000");
        in(rollout, R.id.issue).performClick();
        // issue opens a confirmation dialog, and only its sure button sends the sale.
        in(ShadowDialog.getLatestDialog(), R.id.sure).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code leaves the order at status "1" and the seller's 500 sweets untouched.
        assertEquals("1", order.tradeStatus);
        assertEquals(500, seller.sweet, 0);

        ((TextView) in(rollout, R.id.edinputcode)).setText(code);
        in(rollout, R.id.issue).performClick();
        in(ShadowDialog.getLatestDialog(), R.id.sure).performClick();
        // The right code moves the order to status "2" with this seller recorded.
        waitFor(() -> "2".equals(order.tradeStatus));
        assertEquals(seller.userId, order.sellerId);
        assertEquals(390, seller.sweet, 0);
    }

    @Test
    public void buyerSeesTheOrdersUploadsTheVoucherAndConfirmsPayment() throws Exception {
        accounts();
        // open is never sold and stays unmatched ("待匹配"). sold is sold through the server and
        // awaits payment ("待付款").
        String open = publishBuy("1.10", "20");
        String sold = publishBuy("1.20", "50");
        sell(sold);
        as(buyer);
        DealOrderActivity orders = open(DealOrderActivity.class, null);
        RecyclerView list = orders.findViewById(R.id.xrecyclerview);
        waitFor(() -> shown(list).contains("待付款"));
        assertTrue(shown(list).contains("待匹配"));

        // Position 2 holds the unmatched order, and its button cancels it, giving status "5".
        item(list, 2).findViewById(R.id.commit).performClick();
        waitFor(() -> "5".equals(trade.trades.get(open).tradeStatus));
        waitFor(() -> shown(list).contains("已取消"));
        // Position 1 holds the sold order, and its button opens the buyer's detail with
        // complain_type 1; the seller's side uses 2 in the next test.
        item(list, 1).findViewById(R.id.commit).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(sold, next.getStringExtra("orderId"));
        assertEquals(1, next.getIntExtra("complain_type", 0));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(gallery);
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(gallery, filter);
        DealDetailActicity detail = open(DealDetailActicity.class, next);
        waitFor(() -> "卖家".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        assertEquals("1.20", ((TextView) detail.findViewById(R.id.price)).getText().toString());
        assertEquals("seller@example.com", ((TextView) detail.findViewById(R.id.alipayAccount)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.time)).getText().toString().startsWith("剩下时间："));

        detail.findViewById(R.id.affirmPay).performClick();
        // Without a voucher, confirming payment is refused at once with a toast.
        assertEquals("请先上传付款截图", ShadowToast.getTextOfLatestToast());
        File shot = File.createTempFile("pay", ".png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.selectImg).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        // The pick returns RESULT_OK with a file Uri of the PNG, which starts the voucher upload.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        waitFor(() -> trade.trades.get(sold).vouchers.size() == 1);
        String voucher = trade.trades.get(sold).vouchers.get(0);
        // The voucher URL serves the same bytes the backend stored from that upload.
        assertArrayEquals(server.backend.files.values().iterator().next(), new URL(voucher).openStream().readAllBytes());
        waitFor(() -> "成功".equals(ShadowToast.getTextOfLatestToast()));

        ShadowLooper.idleMainLooper();
        detail.findViewById(R.id.affirmPay).performClick();
        // Confirming moves the order to status "3" and records the uploaded voucher as the order's
        // tradeVoucher.
        waitFor(() -> "3".equals(trade.trades.get(sold).tradeStatus));
        assertEquals(voucher, trade.trades.get(sold).tradeVoucher);
        waitFor(detail::isFinishing);
    }

    /**
     * Waits for the dialog holding edPassword, since it appears only after an earlier step
     * answers, then submits the password.
     */
    private void password(String pwd) {
        waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.edPassword) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) in(d, R.id.edPassword)).setText(pwd);
        in(d, R.id.sure).performClick();
    }

    @Test
    public void sellerConfirmsReceiptAndTheSweetsMove_onceOnly() throws Exception {
        accounts();
        // A 50-unit order at 1.00 is published, sold and paid through the server, so it starts at
        // status "3" awaiting the seller.
        String id = publishBuy("1.00", "50");
        sell(id);
        pay(id);
        as(seller);
        DealOrderActivity orders = open(DealOrderActivity.class, null);
        ((TabLayout) orders.findViewById(R.id.tablayout)).getTabAt(1).select();
        ShadowLooper.idleMainLooper();
        RecyclerView list = orders.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView().findViewById(R.id.xrecyclerview);
        waitFor(() -> shown(list).contains("待确认"));
        item(list, 1).findViewById(R.id.commit).performClick();
        Intent next = shadowOf(orders).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("complain_type", 0));

        SellDealDetailActicity first = open(SellDealDetailActicity.class, next);
        // The same intent is opened twice. stale still shows the order after first has confirmed,
        // which tests the second confirmation.
        SellDealDetailActicity stale = open(SellDealDetailActicity.class, next);
        waitFor(() -> first.findViewById(R.id.llbottom).getVisibility() == View.VISIBLE && stale.findViewById(R.id.llbottom).getVisibility() == View.VISIBLE);
        assertEquals("买家", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.time)).getText().toString().startsWith("剩余时间："));

        List<String> sent = server.sentUrls();
        first.findViewById(R.id.affirmPay).performClick();
        password("123456");
        waitFor(() -> "4".equals(trade.trades.get(id).tradeStatus));
        // As on the buy side, the pay password must not appear in any sent URL.
        assertFalse(sent.toString(), sent.toString().contains("paypwd="));
        // The buyer's balance reaches 50, the order's unit count.
        assertEquals(50, buyer.sweet, 0);
        waitFor(first::isFinishing);

        // The server refuses the second confirmation, the balance stays at 50, and the stale
        // screen stays open.
        stale.findViewById(R.id.affirmPay).performClick();
        password("123456");
        waitFor(() -> "订单当前状态不可确认收款".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(50, buyer.sweet, 0);
        assertFalse(stale.isFinishing());
    }

    @Test
    public void buyerComplainsAboutAnUnpaidOrder() throws Exception {
        accounts();
        String id = publishBuy("1.00", "10");
        sell(id);
        as(buyer);
        // The detail opens straight from an intent for a sold but unpaid order, at status "2".
        DealDetailActicity detail = open(DealDetailActicity.class, new Intent().putExtra("orderId", id).putExtra("complain_type", 1));
        waitFor(() -> "卖家".equals(((TextView) detail.findViewById(R.id.name)).getText().toString()));
        detail.findViewById(R.id.complain).performClick();
        // The first dialog asks whether to go on. Continuing replaces it with the dialog holding
        // the complaint text field.
        in(ShadowDialog.getLatestDialog(), R.id.continue_complain).performClick();
        waitFor(() -> in(ShadowDialog.getLatestDialog(), R.id.complain_content) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        ((TextView) in(d, R.id.complain_content)).setText("卖家电话无法接通");
        in(d, R.id.sure).performClick();
        // The complaint moves the order to status "6" and records the buyer, type "1" and the
        // text.
        waitFor(() -> "6".equals(trade.trades.get(id).tradeStatus));
        AdvApi.Complaint c = trade.complaints.get(0);
        assertEquals(buyer.userId, c.userId);
        assertEquals("1", c.type);
        assertEquals("卖家电话无法接通", c.detail);
        waitFor(detail::isFinishing);
    }
}
