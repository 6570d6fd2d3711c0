/*
 * Tests the settings screens for a logged-in account against the backend. It covers navigation
 * from the settings list and logout, changing the login password, changing the pay password with
 * an SMS code, binding an Alipay account, and the about page. next is the navigation helper: it
 * idles the main looper, clicks a view and returns the class name of the activity that the click
 * started. The forms that need a code first click get-code, poll the backend's code store under
 * type 3 or 4 with the phone, and then type the stored code back in.
 */
package com.zalbevan.cn.app.account;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.account.RegisterTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.login.AccountUnbindActivity;
import com.zalbevan.cn.app.mine.ui.AboutUsActivity;
import com.zalbevan.cn.app.setting.ui.EditDealPasswordActivity;
import com.zalbevan.cn.app.setting.ui.EditLoginPasswordActivity;
import com.zalbevan.cn.app.setting.ui.SettingActivity;
import com.zalbevan.cn.app.setting.ui.address.AddressListActivity;
import com.zalbevan.cn.app.setting.ui.pay.PayManagerActivity;
import com.zalbevan.cn.app.util.PreferUtils;
import com.zalbevan.cn.app.util.VersionUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    @Rule public BackendRule server = new BackendRule();

    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Idles first to clear ButterKnife's debounce from the previous click. getNextStartedActivity
     * removes the intent it returns, so each call sees only the start caused by its own click, and
     * a click that starts nothing makes this throw a NullPointerException.
     */
    private static String next(Activity a, int clicked) {
        ShadowLooper.idleMainLooper();
        a.findViewById(clicked).performClick();
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void settingsOpenTheScreensAndLogoutClearsTheGate() {
        server.loggedIn("13800000001");
        // The nickname shown on screen comes from this intent extra.
        Intent intent = new Intent(ctx, SettingActivity.class).putExtra("nickName", "小明").putExtra("avatar", "");
        Activity a = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("小明", ((TextView) a.findViewById(R.id.tvNickName)).getText().toString());
        assertEquals(EditLoginPasswordActivity.class.getName(), next(a, R.id.reLoginPwd));
        assertEquals(EditDealPasswordActivity.class.getName(), next(a, R.id.reDealPwd));
        assertEquals(PayManagerActivity.class.getName(), next(a, R.id.rePay));
        assertEquals(AddressListActivity.class.getName(), next(a, R.id.reAddress));
        assertEquals(AboutUsActivity.class.getName(), next(a, R.id.reAboutUs));

        ShadowLooper.idleMainLooper();
        // Logout completes before the click returns, clearing the flag and starting MainActivity,
        // so no waitFor is needed.
        a.findViewById(R.id.tvLoginOut).performClick();
        assertFalse(PreferUtils.getBoolean(ctx, "LoginStatus"));
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals("com.zalbevan.cn.app.MainActivity", main.getComponent().getClassName());
        // This is the same extra that MainActivityTest shows sending MainActivity back to the home
        // tab.
        assertEquals("loginout", main.getStringExtra("loginout"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void changedLoginPasswordWorksAtTheNextLogin() throws Exception {
        Backend.Account me = server.loggedIn("13800000001");
        Activity a = Robolectric.buildActivity(EditLoginPasswordActivity.class).setup().get();
        set(a, R.id.oldPass, "a123456");
        set(a, R.id.newPass, "b654321");
        set(a, R.id.againNewPass, "b654321");
        // The recorder is set just before submitting, so only the change request is checked for
        // password fields in its URL.
        List<String> sent = server.sentUrls();
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        assertFalse(sent.toString(), sent.toString().contains("oldPwd=") || sent.toString().contains("password="));

        // Clears only the login flag, so the login screen can be driven as if the user were logged
        // out.
        PreferUtils.putBoolean(ctx, "LoginStatus", false);
        Activity login = LoginTest.login("13800000001", "b654321");
        waitFor(login::isFinishing);
        assertTrue(PreferUtils.getBoolean(ctx, "LoginStatus"));
        // The saved token must equal the account's token as the server holds it after this login.
        assertEquals(me.tokenId, PreferUtils.getString(ctx, "tokenId"));
    }

    @Test
    public void changeDealPasswordWithSmsCode() throws Exception {
        Backend.Account me = server.loggedIn("13800000001");
        Activity a = Robolectric.buildActivity(EditDealPasswordActivity.class).setup().get();
        // The phone 13800000001 is shown with its four middle digits replaced by asterisks.
        assertEquals("138****0001", ((TextView) a.findViewById(R.id.phone)).getText().toString());
        a.findViewById(R.id.getCode).performClick();
        // No phone is typed here, so the code is keyed by the logged-in account's number as
        // 3:13800000001.
        waitFor(() -> server.backend.account.codes.containsKey("3:13800000001"));
        set(a, R.id.code, server.backend.account.codes.get("3:13800000001"));
        set(a, R.id.newPass, "654321");
        set(a, R.id.againNewPass, "654321");
        ShadowLooper.idleMainLooper();
        List<String> sent = server.sentUrls();
        a.findViewById(R.id.sure).performClick();
        waitFor(a::isFinishing);
        // me is the object loggedIn returned, and it now holds the new pay password instead of
        // 123456.
        assertEquals("654321", me.payPwd);
        assertFalse(sent.toString(), sent.toString().contains("paypwd="));
    }

    @Test
    public void payManagementBindsAlipayAndOpensUnbind() {
        Backend.Account me = server.loggedIn("13800000001");
        Activity a = Robolectric.buildActivity(PayManagerActivity.class).setup().get();
        a.findViewById(R.id.getCode).performClick();
        // This screen requests type 4 codes.
        waitFor(() -> server.backend.account.codes.containsKey("4:13800000001"));
        set(a, R.id.et_alipay_num, "me@example.com");
        set(a, R.id.et_code, server.backend.account.codes.get("4:13800000001"));
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.save).performClick();
        waitFor(a::isFinishing);
        // alipayAccount maps a userId to its bound account, so this reads the value the save
        // request stored.
        assertEquals("me@example.com", server.backend.account.alipayAccount.get(me.userId));

        assertEquals(AccountUnbindActivity.class.getName(), next(a, R.id.unbind_real_name));
        // Started on its own without extras, and only checked not to finish straight away.
        Activity unbind = Robolectric.buildActivity(AccountUnbindActivity.class).setup().get();
        assertFalse(unbind.isFinishing());
    }

    @Test
    public void aboutUsShowsNameAndVersion() {
        Activity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals(a.getString(R.string.app_name), ((TextView) a.findViewById(R.id.tvName)).getText().toString());
        // Uses contains because the version text may hold more than the bare version number.
        assertTrue(((TextView) a.findViewById(R.id.tvVersion)).getText().toString().contains(VersionUtil.getAndroidNumVersion(a)));
    }
}
