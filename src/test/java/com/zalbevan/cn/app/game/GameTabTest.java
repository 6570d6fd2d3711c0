/*
 * Robolectric tests of the game tab. GameFragment's start button opens the SDK's GameDayActivity,
 * which lists trial-play ads on one tab and next-day, three-day and seven-day retention tasks on
 * another. installGame registers a launcher activity for the game package and binds MyAppService
 * with the required play seconds, so pressing an ad starts the game and the service times the
 * play. listen, run before each test, records reports from the SDK's two listener managers in
 * arrival order. rows reads the retention databases directly, and the retention tests rewrite the
 * dates there to move tasks to due or overdue.
 */
package com.zalbevan.cn.app.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager.widget.ViewPager;

import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.ad.gameday.GameDayActivity;
import com.tencent.tmsecure.dksdk.util.DataUtils;
import com.tencent.tmsecure.dksdk.util.DkAppDownloadListener;
import com.tencent.tmsecure.dksdk.util.DownloadListenerManage;
import com.tencent.tmsecure.dksdk.util.GameTimeListener;
import com.tencent.tmsecure.dksdk.util.MyAppService;
import com.tencent.tmsecure.dksdk.util.MyImageLoader;
import com.tencent.tmsecure.dksdk.util.ReportListener;
import com.tencent.tmsecure.dksdk.util.ReportListenerManage;
import com.tmsdk.module.ad.StyleAdEntity;
import com.zalbevan.cn.app.BackendRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTabTest {
    /**
     * Package of the game behind the first ad; installGame registers its launcher activity.
     */
    private static final String GAME = "com.example.game.xiaoxiaole";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Report lines in arrival order, such as "click g1001". The tests compare the whole list, so
     * both order and count matter.
     */
    private final List<String> reports = new ArrayList<>();

    @Before
    public void listen() {
        // From ReportListener, only clicks, downloads and activations are recorded.
        ReportListenerManage.getInstance().setReportListener(new ReportListener() {
            public void onShow(int position) {}
            public void onAdClick(String adId) { reports.add("click " + adId); }
            public void onDown(String adId) { reports.add("down " + adId); }
            public void onDownloadFinished(String adId, String msg) {}
            public void onInstalled(String pkgName) {}
            public void onAppActive(String pkgName) { reports.add("active " + pkgName); }
            public void onAwakened(StyleAdEntity entity, String from, int actionFrom) {}
        });
        // From the download listener, only closes and plays are recorded, with the type, close
        // flag, id and sid joined by spaces.
        DownloadListenerManage.getInstance().setDownStateListener(new DkAppDownloadListener() {
            public void onShow(String type, String adid) {}
            public void onClosed(String type, boolean closeType, String adid, String adsid) {
                reports.add("closed " + type + " " + closeType + " " + adid + " " + adsid);
            }
            public void onPlayed(String type) { reports.add("played " + type); }
            public void onAdClick(String type, String adid) {}
            public void onLoadFail(String type, String username) {}
            public void onDownloadFinished(String type, String pkg) {}
            public void onInstalled(String type, String pkg) {}
            public void onAwakened(StyleAdEntity entity, int mode) {}
        });
    }

    /** the game tab in a host screen, its button pressed: the list screen it starts */
    private GameDayActivity openFromTab() {
        // Robolectric doesn't launch the activity the tab starts, so the captured intent is
        // checked and used to build GameDayActivity by hand.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GameFragment()).commitNow();
        host.findViewById(com.zalbevan.cn.app.R.id.tv_game_start).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(GameDayActivity.class.getName(), intent.getComponent().getClassName());
        GameDayActivity day = Robolectric.buildActivity(GameDayActivity.class, intent).setup().get();
        // Idling lets the list screen's posted work run before rows are read.
        shadowOf(getMainLooper()).idle();
        return day;
    }

    /** the game installed, and MyAppService ready to bind with the play time it needs */
    private MyAppService installGame(int playSeconds) throws Exception {
        // Registering a launcher activity and its MAIN/LAUNCHER filter for the package makes the
        // game look installed and startable.
        ComponentName main = new ComponentName(GAME, GAME + ".MainActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        MyAppService service = Robolectric.buildService(MyAppService.class).create().get();
        // Any bind to MyAppService in the app now returns this service's binder, created with
        // activityTime set to the required play seconds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyAppService.class),
                service.onBind(new Intent().putExtra("activityTime", playSeconds)));
        return service;
    }

    /**
     * getChildAt counts the list's visible children, which matches list positions only while the
     * list is scrolled to its top.
     */
    private View row(GameDayActivity day, int listId, int position) {
        ListView list = day.findViewById(listId);
        return list.getChildAt(position);
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gameTabListsTheAdsInTwoTabs() {
        GameDayActivity day = openFromTab();
        ListView list = day.findViewById(R.id.game_list);
        // The list shows three ads. Row 0's title, text, reward and time come from the first ad.
        assertEquals(3, list.getAdapter().getCount());
        View first = row(day, R.id.game_list, 0);
        assertEquals("开心消消乐", text(first, R.id.game_list_tx1));
        assertEquals("注册并试玩即可领取奖励", text(first, R.id.game_list_message));
        assertEquals("10.0金币", text(first, R.id.game_list_gold));
        assertEquals("30秒", text(first, R.id.game_list_time));

        // The second tab button moves the pager to page 1, the retention list.
        day.findViewById(R.id.tx_btn2).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((ViewPager) day.findViewById(R.id.viewpager)).getCurrentItem());
        // nothing played yet: the three headings only
        assertEquals(3, ((ListView) day.findViewById(R.id.game_days_list)).getAdapter().getCount());
        assertEquals("次日任务", text(row(day, R.id.game_days_list, 0), R.id.one_time));

        // The icon cache returns the very Bitmap instance stored under a URL.
        MyImageLoader icons = new MyImageLoader();
        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icons.addBitmapToCache("https://img.example.com/g1001.png", icon);
        assertSame(icon, icons.getBitmapFromCache("https://img.example.com/g1001.png"));
    }

    @Test
    public void playingAGameIsTimedByTheServiceAndReported() throws Exception {
        // Two seconds of required play keeps the timed wait short.
        MyAppService service = installGame(2);
        GameDayActivity day = openFromTab();
        View btn = row(day, R.id.game_list, 0).findViewById(R.id.game_btn);
        btn.performClick();
        btn.performClick(); // tapped twice: the first connection is let go
        shadowOf(getMainLooper()).idle();
        assertEquals(GAME, shadowOf(day).getNextStartedActivity().getComponent().getPackageName());

        // TRIM_MEMORY_UI_HIDDEN is what the service receives when the app's screens go to the
        // background. Starting another activity brings the app forward before it is left again.
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); // the game in front
        Robolectric.buildActivity(Activity.class).setup(); // back in the app, then in the game again
        service.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // The clock starts here, before the wait for the activation report.
        long start = System.currentTimeMillis();
        BackendRule.waitFor(() -> reports.contains("active " + GAME));
        assertTrue(System.currentTimeMillis() - start > 7500); // 2 s counted once, from the 5th s on
        // Each tap reports a click, followed by exactly one activation and one played report.
        assertEquals(Arrays.asList("click g1001", "click g1001", "active " + GAME, "played app"), reports);
        // No service connection is left bound once the play is counted.
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    @Test
    public void backReportsTheListClosed() {
        GameDayActivity day = openFromTab();
        // Back reports a close of type app with close flag true and the list's id and sid, then
        // finishes the screen.
        day.findViewById(R.id.btn_back).performClick();
        assertEquals(Arrays.asList("closed app true 试玩列表关闭 plaque"), reports);
        assertTrue(day.isFinishing());
    }

    @Test
    public void aGameNotInstalledIsDownloadedAndNotCounted() {
        GameDayActivity day = openFromTab();
        // Row 1's game isn't installed, so its button opens the download link instead of starting
        // the game.
        row(day, R.id.game_list, 1).findViewById(R.id.game_btn).performClick();
        assertEquals("https://dl.example.com/paoku.apk", shadowOf(day).getNextStartedActivity().getDataString());
        assertEquals(Arrays.asList("click g1002", "down g1002"), reports);
        // A download adds no next-day retention row.
        assertEquals(0, rows("newgame_one.db", "NEWGAMEONESUCCESS").size());
    }

    /**
     * Reads a retention table as "key date flag" lines ordered by id. A table that doesn't exist
     * yet gives an empty list instead of a query error.
     */
    private List<String> rows(String db, String table) {
        SQLiteDatabase d = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(db), null);
        List<String> out = new ArrayList<>();
        try (Cursor c = d.rawQuery("select * from sqlite_master where name=?", new String[]{table})) {
            if (c.getCount() == 0) return out;
        }
        try (Cursor c = d.query(table, new String[]{"mUniqueKey", "mTime", "mGone"}, null, null, null, null, "id")) {
            while (c.moveToNext()) out.add(c.getString(0) + " " + c.getString(1) + " " + c.getString(2));
        }
        d.close();
        return out;
    }

    /**
     * Today plus the given number of days, formatted with DataUtils.dateFormats. E.g. day(1) is
     * tomorrow and day(-2) is two days ago.
     */
    private static String day(int plus) {
        return DataUtils.dateFormats(new Date(System.currentTimeMillis() + plus * 86400000L));
    }

    @Test
    public void aStartedGameCountsItsRetentionDaysOnceAndIsDoneOnTheDay() throws Exception {
        // Requires 30 seconds, the same amount the test later sends through GameTimeListener.
        installGame(30);
        GameDayActivity day = openFromTab();
        View btn = row(day, R.id.game_list, 0).findViewById(R.id.game_btn);
        // The game is started twice, with the looper idled after each start. Each table still gets
        // a single row, so a repeated start adds no extra retention days.
        btn.performClick();
        shadowOf(getMainLooper()).idle();
        btn.performClick();
        shadowOf(getMainLooper()).idle();
        // Each table holds one row: the ad id, the due date 1, 3 or 7 days ahead, and flag 1.
        assertEquals(Arrays.asList("g1001 " + day(1) + " 1"), rows("newgame_one.db", "NEWGAMEONESUCCESS"));
        assertEquals(Arrays.asList("g1001 " + day(3) + " 1"), rows("newgame_three.db", "NEWGAMETHREESUCCESS"));
        assertEquals(Arrays.asList("g1001 " + day(7) + " 1"), rows("newgame_seven.db", "NEWGAMESEVENSUCCESS"));

        // a day later: the next-day task is due; the three- and seven-day ones are made overdue
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("newgame_one.db"), null)
                .execSQL("update NEWGAMEONESUCCESS set mTime=?", new Object[]{day(0)});
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("newgame_three.db"), null)
                .execSQL("update NEWGAMETHREESUCCESS set mTime=?", new Object[]{day(-2)});
        // day(-30) is long past the seven-day date, which makes that row overdue.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("newgame_seven.db"), null)
                .execSQL("update NEWGAMESEVENSUCCESS set mTime=?", new Object[]{day(-30)});
        day.findViewById(R.id.tx_btn2).performClick();
        shadowOf(getMainLooper()).idle();
        ListView days = day.findViewById(R.id.game_days_list);
        assertEquals(6, days.getAdapter().getCount()); // 3 headings, the due task, the overdue ones
        // Rows alternate heading and task. Row 1 is the due next-day task with its button shown,
        // while rows 3 and 5, the overdue tasks, hide their buttons.
        View due = row(day, R.id.game_days_list, 1);
        assertEquals("开心消消乐", text(due, R.id.game_one_list_tx1));
        assertEquals(View.VISIBLE, due.findViewById(R.id.one_newbtn).getVisibility());
        assertEquals(View.GONE, row(day, R.id.game_days_list, 3).findViewById(R.id.three_newbtn).getVisibility());
        assertEquals(View.GONE, row(day, R.id.game_days_list, 5).findViewById(R.id.seven_newbtn).getVisibility());

        // Reports are cleared so that only the retention play's reports are compared.
        reports.clear();
        due.findViewById(R.id.game_one_btn).performClick();
        shadowOf(getMainLooper()).idle();
        GameTimeListener.getInstance().sendTime(30); // the service's signal, sent twice
        GameTimeListener.getInstance().sendTime(30);
        shadowOf(getMainLooper()).idle();
        // Two time signals still give one activation and one played report.
        assertEquals(Arrays.asList("click g1001", "active " + GAME, "played app"), reports);
        // Finishing keeps the row's date and sets its flag to 0, and the list then shows the done
        // image on that row.
        assertEquals(Arrays.asList("g1001 " + day(0) + " 0"), rows("newgame_one.db", "NEWGAMEONESUCCESS"));
        assertEquals(View.VISIBLE, row(day, R.id.game_days_list, 1).findViewById(R.id.one_empty_img).getVisibility());
    }

    @Test
    public void aRetentionPlayTimedOutAfterTheListLeftIsStillRecorded() throws Exception {
        installGame(30);
        GameDayActivity day = openFromTab();
        // The first play creates the retention rows, and the next-day row is then made due today.
        row(day, R.id.game_list, 0).findViewById(R.id.game_btn).performClick();
        shadowOf(getMainLooper()).idle();
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("newgame_one.db"), null)
                .execSQL("update NEWGAMEONESUCCESS set mTime=?", new Object[]{day(0)});
        day.findViewById(R.id.tx_btn2).performClick();
        shadowOf(getMainLooper()).idle();
        row(day, R.id.game_days_list, 1).findViewById(R.id.game_one_btn).performClick();
        shadowOf(getMainLooper()).idle();
        // Every tab fragment is removed before the time signal, so no list tab is there to receive
        // it.
        for (Fragment tab : day.getSupportFragmentManager().getFragments()) {
            day.getSupportFragmentManager().beginTransaction().remove(tab).commitNow();
        }
        GameTimeListener.getInstance().sendTime(30);
        shadowOf(getMainLooper()).idle();
        // The row still ends with flag 0, so recording a finished play does not need the list tab.
        assertEquals(Arrays.asList("g1001 " + day(0) + " 0"), rows("newgame_one.db", "NEWGAMEONESUCCESS"));
    }
}
