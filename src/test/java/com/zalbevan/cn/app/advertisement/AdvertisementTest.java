/*
 * Robolectric tests that drive the advert screens against the backend held by BackendRule. They
 * cover three things: the tabbed fragment listing adverts by type with keyword search, the lobby
 * of the current account's own adverts and its detail screen, and the publish screen with its
 * photo upload and coupon check. Each test seeds the backend through AdvApi, opens real activities
 * with open, clicks views, and then polls with waitFor, because answers arrive after the click.
 * publishScreen is setup shared by both publish tests: it leaves the form filled and one photo
 * already uploaded.
 */
package com.zalbevan.cn.app.advertisement;

import static com.zalbevan.cn.app.BackendRule.waitFor;
import static com.zalbevan.cn.app.change.Views.item;
import static com.zalbevan.cn.app.change.Views.shown;
import static com.zalbevan.cn.app.change.Views.texts;
import static com.zalbevan.cn.app.change.Views.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbevan.backend.AdvApi;
import com.zalbevan.backend.Backend;
import com.zalbevan.cn.app.BackendRule;
import com.zalbevan.cn.app.R;
import com.zalbevan.cn.app.advertisement.ui.AdvContentDetailActivity;
import com.zalbevan.cn.app.advertisement.ui.AdvPublishActivity;
import com.zalbevan.cn.app.advertisement.ui.AdvertisementLobbyActivity;
import com.zalbevan.cn.app.base_activity.BigBaseOriginalActivity;
import com.zalbevan.cn.app.change.Views;
import com.zalbevan.cn.app.task.ui.BuyPropActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {
    /**
     * Each test gets its own backend, and server.backend exposes its stores (adv, files, mine),
     * which the tests both seed and read back directly.
     */
    @Rule
    public BackendRule server = new BackendRule();
    /**
     * Holds every controller built by open, in opening order, so close can tear each one down
     * after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens are closed so their EventBus subscribers leave with them. */
    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, resume and visible, so the layout exists and the screen's
        // first requests are already sent when the activity is returned.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    private RecyclerView page(AdvertisementFragment f, int i) {
        // The pager's pages are child fragments tagged "android:switcher:<pager id>:<position>",
        // so page i is looked up by that tag. Page i must already have been created, otherwise the
        // lookup yields null.
        return f.getChildFragmentManager().findFragmentByTag("android:switcher:" + f.viewpager.getId() + ":" + i).getView().findViewById(R.id.xrecyclerview);
    }

    @Test
    public void tabsShowTheServersTypesEachWithItsAdverts_andSearchNarrowsThem() {
        // me is logged in last, and the lobby test below shows the last login is the account the
        // screens act for.
        Backend.Account me = server.loggedIn("13800000001");
        AdvApi adv = server.backend.adv;
        // Two adverts are of type "1" and one is of type "2". The asserts below expect type "1" on
        // tab 0 and type "2" on tab 1.
        adv.publish(me, "1", "今日特价", "全场五折", "");
        adv.publish(me, "1", "周末活动", "满100减20", "");
        AdvApi.Advert brand = adv.publish(me, "2", "新品牌上线", "品牌故事", "");
        // left exists only to be removed while its first requests are still pending.
        AdvertisementFragment f = new AdvertisementFragment(), left = new AdvertisementFragment();
        FragmentManager screen = open(BigBaseOriginalActivity.class, null).getSupportFragmentManager();
        screen.beginTransaction().add(android.R.id.content, left).commitNow();
        screen.beginTransaction().remove(left).commitNow(); // left before the types arrive
        // The answers meant for the removed fragment are delivered before f is added, so a
        // callback that touches a detached fragment would break the test here.
        BackendRule.waitForAnswers();
        screen.beginTransaction().add(android.R.id.content, f).commitNow();
        waitFor(() -> f.viewpager.getAdapter() != null);
        // texts ends each visible TextView with a newline, so the three tab titles come back in
        // tab order, each followed by "\n".
        assertEquals("今日头条\n品牌推广\n本地生活\n", texts(f.tablayout));
        waitFor(() -> shown(page(f, 0)).contains("周末活动"));
        assertTrue(shown(page(f, 0)).contains("今日特价"));
        assertFalse(shown(page(f, 0)).contains("新品牌上线"));

        withText(f.tablayout, "品牌推广").performClick();
        assertEquals(1, f.viewpager.getCurrentItem());
        waitFor(() -> shown(page(f, 1)).contains("新品牌上线"));
        // Waits for the backend to count one view of brand once tab 1 has listed it.
        waitFor(() -> brand.heat == 1);

        f.edsearch.setText("特价");
        f.tvsearch.performClick();
        // Page 0 is checked even though tab 1 is selected, so the keyword also filters a tab that
        // is not in view. The no-result toast awaited below shows that the search also reported
        // finding nothing.
        waitFor(() -> !shown(page(f, 0)).contains("周末活动"));
        assertTrue(shown(page(f, 0)).contains("今日特价"));
        waitFor(() -> "暂未搜索到数据，请试试其他关键字".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void lobbyListsMyAdvertsWithTheirHeat_andOpensTheDetail() {
        Backend.Account other = server.loggedIn("13800000002");
        Backend.Account me = server.loggedIn("13800000001");
        me.nickName = "小明";
        AdvApi adv = server.backend.adv;
        adv.publish(me, "2", "开业大酬宾", "进店有礼", "");
        adv.publish(other, "2", "别人的广告", "不该出现", "");
        // The picture field holds two comma-separated paths, which the detail screen turns into
        // two children of llPics. Heat 1200 is rendered as "1200人看过" in both the list and the
        // detail.
        adv.publish(me, "1", "夏日上新", "新品八折", "/files/advert/1.png,/files/advert/2.png").heat = 1200;
        AdvertisementLobbyActivity lobby = open(AdvertisementLobbyActivity.class, null);
        RecyclerView list = lobby.findViewById(R.id.xrecyclerview);
        waitFor(() -> shown(list).contains("开业大酬宾"));
        assertTrue(shown(list).contains("1200人看过"));
        assertFalse(shown(list).contains("别人的广告"));

        // Position 2 holds 夏日上新, the second of this account's two adverts, as the detail texts
        // checked below confirm.
        item(list, 2).performClick();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        assertEquals(AdvContentDetailActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records started activities, so the captured intent is replayed into a
        // real detail activity.
        AdvContentDetailActivity detail = open(AdvContentDetailActivity.class, next);
        String shown = texts(detail.getWindow().getDecorView());
        // On failure the assert message prints every text the detail shows.
        assertTrue(shown, shown.contains("小明") && shown.contains("新品八折") && shown.contains("1200人看过"));
        assertEquals(2, ((LinearLayout) detail.findViewById(R.id.llPics)).getChildCount());
    }

    private AdvPublishActivity publishScreen() throws Exception {
        // Storage permissions are granted up front so the photo picker step is not held up by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdvPublishActivity a = open(AdvPublishActivity.class, new Intent().putExtra("jumpType", "mineAdv"));
        ((EditText) a.findViewById(R.id.inputTitle)).setText("周年庆");
        ((EditText) a.findViewById(R.id.inputContent)).setText("全场满减");
        // An 8×8 PNG in a temp file stands in for the picked photo;
        // publishAnAdvertWithTypeTitleContentAndPhoto later compares its stored bytes with what
        // the advert's URL serves.
        File photo = File.createTempFile("adv", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Clicking the image in the first cell of the picture grid starts the picker for a result,
        // and the picker intent carries a size extra of 5.
        item(a.findViewById(R.id.recyclerview), 0).findViewById(R.id.iv).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(5, pick.getIntExtra("size", 0));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picker's answer is delivered with request code 100 and the path list under
        // "backPathUrlList", which starts the upload.
        shadowOf(a).receiveResult(pick, 100, new Intent().putStringArrayListExtra("backPathUrlList", paths));
        // Returns only once exactly one file reached the backend and the success toast showed, so
        // callers start from an uploaded photo.
        waitFor(() -> server.backend.files.size() == 1 && "成功".equals(ShadowToast.getTextOfLatestToast()));
        return a;
    }

    @Test
    public void publishAnAdvertWithTypeTitleContentAndPhoto() throws Exception {
        Backend.Account me = server.loggedIn("13800000001");
        AdvPublishActivity a = publishScreen();
        RecyclerView types = a.findViewById(R.id.recyclerviewAdvClassify);
        waitFor(() -> types.getAdapter() != null);
        // Position 1 of the type list selects type "2", as saved.type confirms below.
        item(types, 1).performClick();
        // Runs the main-thread work posted by the selection before the commit is clicked.
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tvCommit).performClick();
        // With no coupons the commit is refused: the screen toasts, starts BuyPropActivity, and
        // stores no advert.
        waitFor(() -> "广告券不足，请先兑换".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(BuyPropActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.backend.adv.adverts.isEmpty());

        // One coupon is added to slot 3, and after publishing that slot reads 0, so one publish
        // spends exactly one coupon from slot 3.
        server.backend.mine.addCoupons(me.userId, 3, 1);
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> server.backend.adv.adverts.size() == 1);
        assertEquals(0, server.backend.mine.state(me.userId).coupons[3]);
        AdvApi.Advert saved = server.backend.adv.adverts.get(0);
        assertEquals(me.userId, saved.userId);
        assertEquals("2", saved.type);
        assertEquals("周年庆", saved.advTitle);
        assertEquals("全场满减", saved.advContent);
        // The URL saved with the advert serves the same bytes the backend stored from the upload
        // in publishScreen.
        assertArrayEquals(server.backend.files.values().iterator().next(), new URL(saved.advContentPicture).openStream().readAllBytes());
        waitFor(a::isFinishing);
    }

    @Test
    public void publishingWithoutTitleOrTypeIsRefused() throws Exception {
        server.loggedIn("13800000001");
        // With the type list emptied no type can be picked, so the second commit reaches the type
        // check.
        server.backend.adv.types.clear();
        AdvPublishActivity a = publishScreen();
        ((EditText) a.findViewById(R.id.inputTitle)).setText("");
        // The empty-title refusal is asserted without waiting, so that check answers at once on
        // the click, while the type refusal below is awaited.
        a.findViewById(R.id.tvCommit).performClick();
        assertEquals("请先输入广告标题", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.inputTitle)).setText("周年庆");
        ShadowLooper.idleMainLooper();
        a.findViewById(R.id.tvCommit).performClick();
        waitFor(() -> "请选择广告类型".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.backend.adv.adverts.isEmpty());
        // A refused publish leaves the screen open and stores nothing.
        assertFalse(a.isFinishing());
    }
}
