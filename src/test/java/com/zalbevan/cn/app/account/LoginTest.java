/*
 * Tests the account login screen against the backend. The package-private login helper builds the
 * screen, types the phone and password and clicks sure, and SettingTest reuses it. A successful
 * login is awaited with waitFor because the answer arrives on an OkHttp thread. The empty-field
 * checks are asserted right after the click, since the screen refuses them itself.
 */
package com.zalbevan.cn.app.account;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.login.ForgetPasswordActivity;
import com.zalbevan.cn.app.login.RegisterActivity;
import com.zalbevan.cn.app.util.PreferUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule public BackendRule server = new BackendRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Returns right after the click without waiting, so each caller chooses what to wait for.
     */
    static Activity login(String phone, String password) {
        Activity activity = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edPhone)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password)).setText(password);
        activity.findViewById(R.id.sure).performClick();
        return activity;
    }

    @Test
    public void loginSavesTheServersTokenAndReturns() throws Exception {
        Backend.Account a = server.backend.addAccount("13800000001", "abc123");
        // Installs the URL recorder before the click so the login request is captured.
        List<String> sent = server.sentUrls();
        Activity activity = login("13800000001", "abc123");
        // Waits until the screen finishes, which marks the end of the login flow, before checking
        // the saved settings.
        waitFor(activity::isFinishing);
        assertFalse(sent.toString(), sent.toString().contains("password=")); // the password goes in the body
        assertTrue(PreferUtils.getBoolean(ctx, "LoginStatus"));
        assertEquals(a.userId, PreferUtils.getString(ctx, "userId"));
        // The server sets a.tokenId when the account logs in, so this equality shows that the app
        // stored the token the server issued.
        assertEquals(a.tokenId, PreferUtils.getString(ctx, "tokenId"));
        assertEquals("13800000001", PreferUtils.getString(ctx, "account"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        server.backend.addAccount("13800000001", "abc123");
        Activity activity = login("13800000001", "abc999");
        // Polls because the error toast appears only after the server's answer has been handled.
        waitFor(() -> ShadowToast.showedToast("账号或密码错误"));
        assertFalse(activity.isFinishing());
        assertFalse(PreferUtils.getBoolean(ctx, "LoginStatus"));
        assertEquals("", PreferUtils.getString(ctx, "tokenId"));
    }

    @Test
    public void emptyFieldsAreRefusedOnScreenAndLinksOpen() {
        Backend.Account a = server.backend.addAccount("13800000001", "abc123");
        Activity activity = login("13800000001", "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        // Idles so that ButterKnife's debounce lets the next click through.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.edPhone)).setText("");
        activity.findViewById(R.id.sure).performClick();
        assertEquals("请输入手机号或账号", ShadowToast.getTextOfLatestToast());
        // The account never received a token, which shows that no login reached the server.
        assertNull(a.tokenId);

        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tvRegister).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tvForget).performClick();
        assertEquals(ForgetPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
