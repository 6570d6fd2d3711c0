/*
 * Checks the wallet and withdrawal screens for an account that setUp seeds with one 100 commission
 * record. The withdraw helper fills in the amount and pay password, taps submit and idles the
 * looper, so local checks have already shown their toast on return while server answers still need
 * a wait. One test withdraws 30 and checks the balance, the records and that the password appears
 * in no sent URL; the other runs every refusal and leaves the balance alone.
 */
package com.zalbevan.cn.app.mine;

import static android.os.Looper.getMainLooper;
import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.follow;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.ui.MyWalletActivity;
import com.zalbevan.cn.app.mine.ui.WithDrawActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public BackendRule server = new BackendRule();
    private Backend.Account me;

    @Before
    public void setUp() {
        me = server.loggedIn("13800000005");
        // The record adds 100 labelled 任务佣金, which the wallet shows as +100.00元 with a balance of
        // 100.00.
        server.backend.mine.addWalletRecord(me, "12", "任务佣金", 100);
    }

    private void withdraw(WithDrawActivity w, String amt, String pwd) {
        ((EditText) w.findViewById(R.id.etMoney)).setText(amt);
        ((EditText) w.findViewById(R.id.etPwd)).setText(pwd);
        w.findViewById(R.id.tvWithDraw).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void walletShowsBalanceAndAWithdrawalLowersIt() throws Exception {
        server.backend.mine.state(me.userId).primaryAuthStatus = 1;
        MyWalletActivity wallet = start(MyWalletActivity.class);
        waitFor(() -> texts(wallet).contains("任务佣金") && texts(wallet).contains("100.00|累计提现：0.00元|"));
        assertTrue(texts(wallet).contains("+100.00元"));

        wallet.findViewById(R.id.tvWithDraw).performClick();
        WithDrawActivity w = follow(wallet, WithDrawActivity.class);
        waitFor(() -> texts(w).contains("已认证"));
        // The sent URLs are inspected after the withdrawal to confirm that no payPwd query
        // parameter carries the password.
        List<String> sent = server.sentUrls();
        withdraw(w, "30", "123456");
        waitFor(w::isFinishing);
        assertFalse(sent.toString(), sent.toString().contains("payPwd="));
        // 100 minus 30 leaves 70. The new screen then lists the withdrawal as pending at -30.00元
        // with 30.00 withdrawn in total.
        assertEquals(70, me.walletAmt, 1e-9);

        MyWalletActivity again = start(MyWalletActivity.class);
        waitFor(() -> texts(again).contains("提现中") && texts(again).contains("70.00|累计提现：30.00元|"));
        assertTrue(texts(again).contains("-30.00元"));
    }

    @Test
    public void withdrawalBeyondBalanceWithWrongPasswordOrUnverifiedIsRefused() {
        // The screen is started directly with totalWithdrawAmt "0.00" instead of being opened from
        // the wallet.
        WithDrawActivity w = start(WithDrawActivity.class, new Intent().putExtra("totalWithdrawAmt", "0.00"));
        waitFor(() -> texts(w).contains("未认证"));
        // An unverified account is refused by the server before the password or the amount count.
        withdraw(w, "50", "123456");
        waitFor(() -> "您的账号暂未实名认证，请先实名认证".equals(ShadowToast.getTextOfLatestToast()));
        server.backend.mine.state(me.userId).primaryAuthStatus = 1;
        withdraw(w, "50", "654321");
        waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // 100.01 is one cent above the 100 balance.
        withdraw(w, "100.01", "123456");
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // An amount of "." and an amount of 4 are refused locally, so their toasts are asserted
        // with no wait; the toast for 4 states the lower limit of 5.
        withdraw(w, ".", "123456");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(w, "4", "123456");
        assertEquals("提现金额不能低于5元", ShadowToast.getTextOfLatestToast());
        // None of the refusals changed the 100 balance or closed the screen.
        assertEquals(100, me.walletAmt, 1e-9);
        assertTrue(!w.isFinishing());
    }
}
