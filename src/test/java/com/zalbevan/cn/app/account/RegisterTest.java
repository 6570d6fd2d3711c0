/*
 * Tests registration, password reset and the agreement page against the backend. slideAndGetCode
 * is the shared path to an SMS code. It passes the slide check by calling the page's JavaScript
 * bridge, waits for the get-code button to turn blue, clicks it, and reads the code the backend
 * stored under the message type and phone. Before each submit the test idles the main looper and
 * installs the URL recorder just before the click, so only the submitting request's URL is checked
 * for password fields in the query.
 */
package com.zalbevan.cn.app.account;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.login.AgreementActivity;
import com.zalbevan.cn.app.login.ForgetPasswordActivity;
import com.zalbevan.cn.app.login.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule public BackendRule server = new BackendRule();

    /**
     * Package-private so AddressListTest and SettingTest can import it statically. It throws
     * ClassCastException if the id does not belong to an EditText.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Types the phone, passes the slide check through the page's bridge, and asks for the SMS code. */
    static String slideAndGetCode(BackendRule server, Activity a, String phone, String msgType) throws Exception {
        set(a, R.id.edPhone, phone);
        // Fetches the object the activity registered on its WebView under the name testInterface.
        Object bridge = shadowOf((WebView) a.findViewById(R.id.webview)).getJavascriptInterface("testInterface");
        Method getSlideData = bridge.getClass().getMethod("getSlideData", String.class);
        // Invokes the bridge method on its own thread, the way a page's script calls into Java,
        // and join waits for it to finish. An exception inside is thrown on that thread rather
        // than in the test, and the wait for the blue colour would then time out.
        Thread page = new Thread(() -> {
            try {
                getSlideData.invoke(bridge, "{\"sessionid\":\"s1\",\"nc_token\":\"t1\",\"sig\":\"g1\",\"scene\":\"nc_register\"}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        page.start();
        page.join();
        TextView getCode = a.findViewById(R.id.getCode);
        // The button switching to blue_color is taken as the sign that the slide check was
        // accepted.
        waitFor(() -> getCode.getCurrentTextColor() == a.getResources().getColor(R.color.blue_color));
        getCode.performClick();
        // The backend keys each code as message type, colon, phone, for example 1:13900000002 for
        // this registration.
        waitFor(() -> server.backend.account.codes.containsKey(msgType + ":" + phone));
        return server.backend.account.codes.get(msgType + ":" + phone);
    }

    @Test
    public void registerWithSmsCodeAndInviter() throws Exception {
        Backend.Account inviter = server.backend.addAccount("13700000009", "abc123");
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        String code = slideAndGetCode(server, a, "13900000002", "1");
        set(a, R.id.login_password, "pass123");
        set(a, R.id.invitedPhone, "13700000009");

        set(a, R.id.edCode, code.equals("000000") ? "111111" : "000000");
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.sure).performClick();
        waitFor(() -> ShadowToast.showedToast("短信验证码错误"));
        // A wrong code must create no account.
        assertNull(server.backend.accountByPhone("13900000002"));

        set(a, R.id.edCode, code);
        ShadowLooper.idleMainLooper();
        // The recorder is installed only now, so the failed attempt's URL is not in the list.
        List<String> sent = server.sentUrls();
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertFalse(sent.toString(), sent.toString().contains("password=") || sent.toString().contains("msgVerCode=")); // in the body
        Backend.Account made = server.backend.accountByPhone("13900000002");
        assertEquals("pass123", made.password);
        // The phone typed into invitedPhone links the new account to the inviter's userId.
        assertEquals(inviter.userId, made.parentUserId);
    }

    @Test
    public void smsCodeNeedsTheSlideCheck() {
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        set(a, R.id.edPhone, "13900000002");
        // Without the slide check the screen refuses the request itself, so no code is stored.
        a.findViewById(R.id.getCode).performClick();
        assertEquals("请先进行滑块验证", ShadowToast.getTextOfLatestToast());
        assertTrue(server.backend.account.codes.isEmpty());
    }

    @Test
    public void resetPasswordWithSmsCode() throws Exception {
        Backend.Account a = server.backend.addAccount("13800000001", "abc123");
        Activity screen = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The password reset asks for a message type 2 code, where registration uses 1.
        String code = slideAndGetCode(server, screen, "13800000001", "2");
        set(screen, R.id.edCode, code);
        set(screen, R.id.login_password, "newpass1");
        ShadowLooper.idleMainLooper();
        List<String> sent = server.sentUrls();
        screen.findViewById(R.id.sure).performClick();
        waitFor(screen::isFinishing);
        // The object addAccount returned is updated by the reset, so the new password can be read
        // from it directly.
        assertEquals("newpass1", a.password);
        assertFalse(sent.toString(), sent.toString().contains("password="));
    }

    @Test
    public void agreementShowsTheText() {
        Activity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.userAgreement).performClick();
        Intent started = shadowOf(register).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
        // Passes on the intent that the register screen sent, so the agreement screen receives the
        // same extras as in the app.
        Activity a = Robolectric.buildActivity(AgreementActivity.class, started).setup().get();
        assertEquals("注册协议", ((TextView) a.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) a.findViewById(R.id.content)).getText().toString().contains("一、账号注册与使用"));
    }
}
