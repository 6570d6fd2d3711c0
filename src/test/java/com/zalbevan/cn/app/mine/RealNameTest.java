/*
 * Walks the real-name flow from the auth list through the fee, ID and finish screens, reading the
 * account's MineApi.State directly for results. feeScreen opens the list, taps the primary entry
 * and follows into RealNameFirstActivity. PayTask.answerPaidForTests decides whether the cashier
 * answers paid; tearDown clears it because, as a static flag, it would carry into the next test.
 * The ID screen's input checks, a failed face step and a server refusal while the fee is unpaid
 * are each covered.
 */
package com.zalbevan.cn.app.mine;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.mine.Screen.follow;
import static com.zalbevan.cn.app.mine.Screen.start;
import static com.zalbevan.cn.app.mine.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.zalbevan.backend.MineApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.mine.real_name.RealNameFinishActivity;
import com.zalbevan.cn.app.mine.real_name.RealNameFirstActivity;
import com.zalbevan.cn.app.mine.real_name.RealNameSecondActivity;
import com.zalbevan.cn.app.mine.ui.RealNameAuthenticationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest {
    @Rule
    public BackendRule server = new BackendRule();
    private MineApi.State state;

    @Before
    public void setUp() {
        state = server.backend.mine.state(server.loggedIn("13800000001").userId);
        // Camera and storage permissions are granted up front, so the screens in the flow find
        // them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        PayTask.answerPaidForTests = false;
    }

    private RealNameFirstActivity feeScreen() {
        RealNameAuthenticationListActivity list = start(RealNameAuthenticationListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // At least two rows must be bound, because the tap below uses row 1.
        waitFor(() -> rv.getChildCount() > 1);
        assertTrue(texts(list).contains("初级认证"));
        rv.getChildAt(1).findViewById(R.id.ivAuthentication).performClick();
        // follow throws unless the last started screen is RealNameFirstActivity, then starts that
        // screen with the very Intent the list sent.
        return follow(list, RealNameFirstActivity.class);
    }

    @Test
    public void feeOrderIsMadeButTheCashierAnswersUnpaid() {
        RealNameFirstActivity first = feeScreen();
        first.findViewById(R.id.pay).performClick();
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The failed payment still leaves one pay order on the backend, keeps authPayStatus at 0,
        // and moves to no further screen.
        assertEquals(1, server.backend.mine.payOrders.size());
        assertEquals(0, state.authPayStatus);
        assertNull(shadowOf(first).getNextStartedActivity());
    }

    @Test
    public void paidFeeLeadsToTheIdChecksAndTheFaceStandInVerifiesNobody() {
        PayTask.answerPaidForTests = true;
        RealNameFirstActivity first = feeScreen();
        first.findViewById(R.id.pay).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        // The single pay order made by the click is marked paid on the backend before the ID
        // screen is opened.
        server.backend.mine.paid(server.backend.mine.payOrders.keySet().iterator().next());
        RealNameSecondActivity second = follow(first, RealNameSecondActivity.class);

        EditText name = second.findViewById(R.id.name), id = second.findViewById(R.id.idcardnum);
        // Each case holds a name, an ID and the expected toast, run in order. The fourth ID
        // differs from the accepted one below only in its last character and is still refused as
        // malformed.
        String[][] cases = {{"", "", "请输入姓名"}, {"张3", "", "输入的姓名不能包含数字，请重新输入"},
                {"张三", "", "请输入身份证号"}, {"张三", "110101199003071234", "您输入的身份证号格式不对"}};
        for (String[] c : cases) {
            name.setText(c[0]);
            id.setText(c[1]);
            second.findViewById(R.id.realname).performClick();
            // The toast is asserted right after idling with no wait, which shows these checks
            // answer without the backend.
            shadowOf(second.getMainLooper()).idle();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // The name 张三 stays from the last case; only the ID changes to one the screen accepts.
        id.setText("110101199003071233");
        second.findViewById(R.id.realname).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        RealNameFinishActivity finish = follow(second, RealNameFinishActivity.class);
        // The face step was not completed, so the finish screen reports failure and
        // primaryAuthStatus stays 0, yet the submitted ID number is stored.
        assertTrue(texts(finish).contains("认证未通过|人脸识别未完成，请重新认证"));
        assertEquals(0, state.primaryAuthStatus);
        assertEquals("110101199003071233", state.idNo);
    }

    @Test
    public void idIsRefusedWhileTheFeeIsUnpaid() {
        RealNameSecondActivity second = start(RealNameSecondActivity.class);
        ((EditText) second.findViewById(R.id.name)).setText("张三");
        ((EditText) second.findViewById(R.id.idcardnum)).setText("11010519491231002X");
        second.findViewById(R.id.realname).performClick();
        waitFor(() -> "请先支付认证费用".equals(ShadowToast.getTextOfLatestToast()));
        // With the fee unpaid the refusal comes before the ID is saved, so idNo never takes the
        // submitted value.
        assertFalse(state.idNo.equals("11010519491231002X"));
    }
}
