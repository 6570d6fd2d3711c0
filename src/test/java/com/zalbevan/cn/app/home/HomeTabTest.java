/*
 * Robolectric tests of HomeFragment, hosted in a bare AppCompatActivity, with backend state set
 * through BackendRule before the fragment is attached. start adds a new fragment on each call, so
 * calling it twice in one test stands for a second visit to the tab. Activity launches are read
 * with next(). Steps that wait on timers advance the main looper's clock with idleFor.
 */
package com.zalbevan.cn.app.home;

import static com.zalbevan.cn.app.home.HomeScreensTest.text;
import static org.junit.Assert.assertEquals;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.Backend;
import com.zalbevan.backend.HomeApi;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.home.manager.JumpBrowserManager;
import com.zalbevan.cn.app.home.manager.TaoBaoKouLingManager;
import com.zalbevan.cn.app.home.ui.LotteryActivity;
import com.zalbevan.cn.app.home.ui.SignActivity;
import com.zalbevan.cn.app.login.AccountLoginActivity;
import com.zalbevan.cn.app.util.PreferUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @Rule
    public BackendRule server = new BackendRule();

    private View start() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // start returns; the content container is returned because the fragment's view sits under
        // it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        return host.findViewById(android.R.id.content);
    }

    private static Intent next() {
        // Returns null when nothing was launched; each call removes the Intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void homeShowsNoticeAdvertsAndSweetsAndTodaysTaskPaysOnce() {
        Backend.Account me = server.loggedIn("13800000002");
        // This is set on the backend before start, so the fragment's first load already sees it;
        // the ad-task test sets it the same way.
        server.backend.mine.state(me.userId).primaryAuthStatus = 1;
        View v = start();
        RecyclerView adverts = v.findViewById(R.id.recyclerviewTwo);
        // Polls both the balance label and the advert adapter, so the counts below are read only
        // after both have been filled.
        BackendRule.waitFor(() -> text(v, R.id.tvSweetNum).equals("糖果：0") && adverts.getAdapter() != null);
        assertEquals("平台上线公告", text(v, R.id.gonggaoNotice));
        assertEquals(3, adverts.getAdapter().getItemCount());
        assertEquals(6, ((RecyclerView) v.findViewById(R.id.recyclerviewOne)).getAdapter().getItemCount());

        v.findViewById(R.id.ivToStart).performClick(); // today's first task: sign-in type, done at once
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog done = ShadowDialog.getLatestDialog();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500)); // the profile is asked again after 1.5 s
        // The balance goes from 0 to 1 once the finished task pays.
        BackendRule.waitFor(() -> text(v, R.id.tvSweetNum).equals("糖果：1"));
        assertEquals("今日签到任务已完成，糖果已到账", text(done.getWindow().getDecorView(), R.id.content));
        // taskDay is stamped with today's value, which records that the task has paid for this
        // day.
        assertEquals(HomeApi.today(), server.backend.home.state(me.userId).taskDay);

        server.backend.home.notices.clear(); // a second visit shows the lists kept from the first
        View again = start();
        BackendRule.waitFor(() -> text(again, R.id.tvSweetNum).equals("糖果：1"));
        assertEquals("平台上线公告", text(again, R.id.gonggaoNotice));
    }

    @Test
    public void cardsAskForLoginWhereTheyNeedIt() {
        // Marked as logged out before start, so card 4 has to route to the login screen.
        PreferUtils.putBoolean(RuntimeEnvironment.getApplication(), "LoginStatus", false);
        View v = start();
        RecyclerView cards = v.findViewById(R.id.recyclerviewOne);
        // The cards are laid out at 1080x1920 so that the holder at position 4 exists.
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        cards.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(AccountLoginActivity.class.getName(), next().getComponent().getClassName());
        // Logging in after the fragment is built and then clicking the same card shows that login
        // state is read at click time, not when the tab starts.
        server.loggedIn("13800000003");
        cards.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(SignActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void advertsOpenTheLotteryCopyTheTaobaoCodeAndOpenTheBrowser() {
        server.loggedIn("13800000009");
        View v = start();
        RecyclerView adverts = v.findViewById(R.id.recyclerviewTwo);
        BackendRule.waitFor(() -> adverts.getAdapter() != null && adverts.getAdapter().getItemCount() == 3);
        adverts.measure(0, 0);
        adverts.layout(0, 0, 1080, 1920);
        adverts.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(LotteryActivity.class.getName(), next().getComponent().getClassName());
        // The second advert must launch nothing, because the next Intent read has to be the
        // browser's; it only puts TaoBaoKouLingManager.KOULING on the clipboard as the first clip
        // item.
        adverts.findViewHolderForAdapterPosition(1).itemView.performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(TaoBaoKouLingManager.KOULING, clip.getPrimaryClip().getItemAt(0).getText().toString());
        adverts.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent browser = next();
        // The third advert opens JumpBrowserManager.URL with a plain ACTION_VIEW Intent.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(JumpBrowserManager.URL, browser.getDataString());
    }

    @Test
    public void theAdTaskPaysAfterTheVideo() {
        Backend.Account me = server.loggedIn("13800000012");
        server.backend.mine.state(me.userId).primaryAuthStatus = 1;
        View v = start();
        BackendRule.waitFor(() -> text(v, R.id.tvSweetNum).equals("糖果：0"));
        // Each llChange tap gets 600 ms of looper time to take effect before the next tap.
        for (int i = 0; i < 2; i++) { // share task, then the ad task
            v.findViewById(R.id.llChange).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        v.findViewById(R.id.ivToStart).performClick();
        BackendRule.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("今日看广告任务已完成，糖果已到账", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.content));
        // The ad task pays 1 sweet onto a balance of 0; a delta of 0 makes the check exact.
        assertEquals(1, me.sweet, 0);
    }
}
