/*
 * Drives MainActivity under Robolectric against the Backend that BackendRule starts for each test.
 * Each test first fills in the backend's app settings or accounts, then starts the activity with
 * setup() and one main-looper idle. Steps whose answer comes back asynchronously are polled with
 * waitFor until they show on screen, while steps that stay on the main thread are asserted right
 * after the click. Three helpers read state: shown returns the first fragment that is not hidden,
 * dialogTexts gathers the texts of the dialogs still showing, and anyDialogShows searches those
 * texts. The tests cover startup with the upgrade and notice dialogs, the notice's show limit, the
 * login gate on tabs, new intents, and pressing back twice to exit.
 */
package com.zalbevan.cn.app;

import static android.os.Looper.getMainLooper;
import static com.zalbevan.cn.app.BackendRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.advertisement.AdvertisementFragment;
import com.zalbevan.cn.app.change.Views;
import com.zalbevan.cn.app.game.GameFragment;
import com.zalbevan.cn.app.home.HomeFragment;
import com.zalbevan.cn.app.home.manager.VersionUpgradeManager;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.mine.MineFragment;
import com.zalbevan.cn.app.task.TaskFragment;
import com.zalbevan.cn.app.util.PreferUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Gives each test a fresh server, so accounts and app settings set in one test never reach
     * another.
     */
    @Rule
    public BackendRule server = new BackendRule();

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the create, start and resume callbacks and makes the activity visible, and the
     * extra idle then runs the work those callbacks posted to the main looper.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the first fragment in the manager's list that is not hidden, or null when there is
     * none, so the result is only meaningful while at most one fragment is visible.
     */
    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) return f;
        }
        return null;
    }

    /**
     * getShownDialogs also keeps dialogs that have since been dismissed, which is why isShowing
     * filters them out. Each entry is the text Views.texts gives for one dialog's view tree.
     */
    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) texts.add(Views.texts(d.getWindow().getDecorView()));
        }
        return texts;
    }

    private static boolean anyDialogShows(String text) {
        for (String t : dialogTexts()) if (t.contains(text)) return true;
        return false;
    }

    @Test
    public void opensOnHomeWithTheServersPageTheUpgradeAndTheNotice() {
        // Sets the version and the popup content that the test later expects to find in the two
        // startup dialogs.
        server.backend.app.latestVersion = "9.9.9";
        server.backend.app.popupContent = "本周任务奖励翻倍";
        // The storage permissions are granted up front, so the last requested permission read
        // below is the home screen's own location request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        MainActivity activity = start();

        waitFor(() -> Views.texts(activity.getWindow().getDecorView()).contains("平台上线公告"));
        assertTrue(shown(activity) instanceof HomeFragment);
        ShadowActivity.PermissionsRequest location = shadowOf(activity).getLastRequestedPermission(); // Home's own ask
        // Answering with a denial is expected to raise the settings-hint toast that is asserted
        // next.
        activity.onRequestPermissionsResult(location.requestCode, location.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("打开示例APP-位置信息权限-获取更优体验，请前往设置-应用-示例APP-权限进行设置", ShadowToast.getTextOfLatestToast());
        waitFor(() -> anyDialogShows("9.9.9") && anyDialogShows("本周任务奖励翻倍"));

        // Clicks confirm only in the dialog that carries the new version number and leaves the
        // notice dialog open. That single click must queue exactly one DownloadManager request.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Views.texts(d.getWindow().getDecorView()).contains("9.9.9")) d.findViewById(R.id.sure).performClick();
        }
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());

        // the in-app download: once it is done, 升级 opens the installer again as often as asked
        new VersionUpgradeManager(activity, server.backend.base() + server.backend.app.pkgUrl).set();
        shadowOf(getMainLooper()).idle();
        TextView sure = ShadowDialog.getLatestDialog().findViewById(R.id.sure);
        sure.performClick();
        // The button text changes only after the download has completed, so the installer intent
        // checked below exists only after this wait.
        waitFor(() -> "升级".equals(sure.getText().toString()));
        // getNextStartedActivity consumes the intent it returns, so the second click must start a
        // new installer activity for the next assertion to pass.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        sure.performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        assertEquals("升级", sure.getText().toString());
        assertTrue(sure.isClickable());
    }

    @Test
    public void theNoticeShowsTwiceThenRestsForTwelveHours() {
        // Counts the launches in which the notice dialog appeared.
        int[] shows = new int[1];
        for (int launch = 0; launch < 4; launch++) {
            // Clears Robolectric's record of shown dialogs so a dialog from an earlier launch
            // cannot be counted for this one.
            ShadowDialog.reset();
            start();
            shadowOf(getMainLooper()).idle();
            // Each launch waits up to 1.5 s of wall time for the notice. The third and fourth
            // launches must run out this time without it, which is what keeps the count at 2.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end && !anyDialogShows(server.backend.app.popupContent)) {
                shadowOf(getMainLooper()).idle();
            }
            if (anyDialogShows(server.backend.app.popupContent)) shows[0]++;
        }
        assertEquals(2, shows[0]);

        // 12 hours after the second show it counts afresh (the app's clock is Robolectric's)
        long secondShow = Long.parseLong(PreferUtils.getString(app, "show_notice_dialog_time"));
        PreferUtils.putString(app, "show_notice_dialog_time", String.valueOf(secondShow - 43200001L));
        ShadowDialog.reset();
        start();
        waitFor(() -> anyDialogShows(server.backend.app.popupContent));
        // After the rest period the counter starts again, so this show is stored as the first.
        assertEquals(1, PreferUtils.getInt(app, "notice_dialog_show_num", 0));
    }

    @Test
    public void loggedOutTabsAskForTheLoginThenShowTheirFragments() {
        MainActivity activity = start();
        // Lists every tab except home, and the fragment classes listed further down match these
        // tabs by index.
        int[] tabs = {R.id.navigation_shop, R.id.navigation_game, R.id.navigation_change, R.id.navigation_mine};
        for (int tab : tabs) {
            // While logged out, each selection must start the login screen and leave home both
            // selected and shown.
            activity.navView.setSelectedItemId(tab);
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(AccountLoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(R.id.navigation_home, activity.navView.getSelectedItemId());
            assertTrue(shown(activity) instanceof HomeFragment);
        }

        Backend.Account account = server.backend.addAccount("13800000001", "a123456");
        // Only a separate login activity writes the login settings, and MainActivity is not
        // restarted, so the second pass checks that a tab selection reads the new login state.
        AccountLoginActivity login = Robolectric.buildActivity(AccountLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edPhone)).setText(account.account);
        ((EditText) login.findViewById(R.id.login_password)).setText("a123456");
        login.findViewById(R.id.sure).performClick();
        // The login answer arrives on an OkHttp thread, so this polls until LoginStatus has been
        // saved.
        waitFor(() -> PreferUtils.getBoolean(app, "LoginStatus"));

        Class<?>[] fragments = {TaskFragment.class, GameFragment.class, AdvertisementFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            activity.navView.setSelectedItemId(tabs[i]);
            shadowOf(getMainLooper()).idle();
            assertEquals(tabs[i], activity.navView.getSelectedItemId());
            assertTrue(fragments[i].isInstance(shown(activity)));
        }
    }

    @Test
    public void newIntentsGoBackHomeOrToTheTaskHall() {
        // Logging in first lets the task tab open its fragment instead of the login screen.
        server.loggedIn("13800000002");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // newIntent delivers the intent to the existing activity, and the value task must switch
        // it to the shop tab and its TaskFragment.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("loginout", "task"));
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.navigation_shop, activity.navView.getSelectedItemId());
        assertTrue(shown(activity) instanceof TaskFragment);
        // Exactly one TaskFragment may exist, so handling the intent must not add another
        // fragment.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TaskFragment).count());

        // The value loginout must return the activity to the home tab and fragment. The logout in
        // SettingTest sends MainActivity this same extra.
        controller.newIntent(new Intent(app, MainActivity.class).putExtra("loginout", "loginout"));
        shadowOf(getMainLooper()).idle();
        assertEquals(R.id.navigation_home, activity.navView.getSelectedItemId());
        assertTrue(shown(activity) instanceof HomeFragment);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        // One ACTION_DOWN event is reused for both presses, and the second press comes well within
        // two seconds of the first.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}
