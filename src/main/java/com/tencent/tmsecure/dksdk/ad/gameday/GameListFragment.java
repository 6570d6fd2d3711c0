/*
 * Lists trial games from the list argument. Tapping one calls startPlay, and saveDays runs only
 * when the game was actually launched. saveDays records the game in three SQLite tables as
 * next-day, three-day and seven-day follow-up tasks, which GameListDaysFragment reads later.
 * startPlay opens the installed game, or its download page if it is not installed. It binds
 * MyAppService to time the session and registers a GameTimeListener callback that reports the play
 * once and runs an optional completion action. The static listenTask and listenConn hold the one
 * session being timed, shared by both fragments.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.Bean.StyleAdEntityList;
import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.ad.gameday.db.NewGameOneDayHelper;
import com.tencent.tmsecure.dksdk.ad.gameday.db.NewGameSevenDayHelper;
import com.tencent.tmsecure.dksdk.ad.gameday.db.NewGameThreeDayHelper;
import com.tencent.tmsecure.dksdk.util.AdEntityManage;
import com.tencent.tmsecure.dksdk.util.DataUtils;
import com.tencent.tmsecure.dksdk.util.DownloadListenerManage;
import com.tencent.tmsecure.dksdk.util.GameTimeListener;
import com.tencent.tmsecure.dksdk.util.ListenTask;
import com.tencent.tmsecure.dksdk.util.MyAppService;
import com.tencent.tmsecure.dksdk.util.ReportListenerManage;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 试玩任务
 */
public class GameListFragment extends Fragment {
    //留存天数与对应的表
    static final int[] DAYS = {1, 3, 7};
    /**
     * Parallel to DAYS and to dayHelper's index: entry i is the table whose rows fall due DAYS[i]
     * days after the first play.
     */
    static final String[] TABLES = {"NEWGAMEONESUCCESS", "NEWGAMETHREESUCCESS", "NEWGAMESEVENSUCCESS"};

    //正在计时的任务, 上报后置空
    private static ListenTask listenTask;
    /**
     * Connection for listenTask's binding, kept so that a newer startPlay can unbind it before
     * replacing the session.
     */
    private static ServiceConnection listenConn;

    /**
     * Read from the list argument; adapter positions index straight into it.
     */
    private ArrayList<StyleAdEntityList> list;
    private int mSwtime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_gamelist, container, false);
        Bundle bundle = getArguments();
        list = (ArrayList<StyleAdEntityList>) bundle.getSerializable("list");
        // A missing list argument falls back to an empty list, so the adapter always receives a
        // non-null list.
        if (list == null) {
            list = new ArrayList<>();
        }
        mSwtime = bundle.getInt("mSwtime");
        GameListFragmentAdp adp = new GameListFragmentAdp(getContext(), R.layout.list_fg_gamelist_layout, list,
                bundle.getString("mShowCoin"), bundle.getString("coinName"), mSwtime);
        adp.setOnItemOnClickListenter(new GameListFragmentAdp.OnItemOnClickListenter() {
            @Override
            public void OnClickListenters(int i) {
                StyleAdEntityList entity = list.get(i);
                // saveDays runs only when startPlay returns true; if the game was not installed
                // and the download page opened instead, nothing is recorded.
                if (startPlay(getContext(), entity.getmUniqueKey(), entity.getmPkgName(), entity.getmDownloadUrl(), mSwtime, null)) {
                    saveDays(getContext(), entity);
                }
            }
        });
        ((ListView) view.findViewById(R.id.game_list)).setAdapter(adp);
        return view;
    }

    /**
     * Returns a new helper on each call: index 0 is next-day, 1 is three-day and any other value
     * is seven-day. Callers must close the database they open from it.
     */
    static SQLiteOpenHelper dayHelper(Context context, int index) {
        if (index == 0) return new NewGameOneDayHelper(context, "newgame_one.db", null, 1);
        if (index == 1) return new NewGameThreeDayHelper(context, "newgame_three.db", null, 1);
        return new NewGameSevenDayHelper(context, "newgame_seven.db", null, 1);
    }

    /** 开始试玩的游戏记入次日、三日、七日留存任务 (同一游戏只记第一次) */
    static void saveDays(Context context, StyleAdEntityList entity) {
        // Each day table is checked on its own, so a row missing from one table is added there
        // even if the other tables already have it.
        for (int i = 0; i < DAYS.length; i++) {
            SQLiteDatabase db = dayHelper(context, i).getWritableDatabase();
            Cursor cursor = db.query(TABLES[i], null, "mUniqueKey=?", new String[]{entity.getmUniqueKey()}, null, null, null);
            // A row is inserted only when the key is absent, which keeps the due date from the
            // first play; replaying the same game never moves the date later.
            if (cursor.getCount() == 0) {
                ContentValues values = new ContentValues();
                values.put("mIconUrl", entity.getmIconUrl());
                values.put("mDownloadUrl", entity.getmDownloadUrl());
                values.put("mPkgName", entity.getmPkgName());
                values.put("mMainTitle", entity.getmMainTitle());
                values.put("mSubTitle", entity.getmSubTitle());
                values.put("mUniqueKey", entity.getmUniqueKey());
                // Due date is now plus DAYS[i] times DataUtils._24HOURS_DELAYED. The long cast
                // makes the product 64-bit, so multiplying by 7 for the seven-day table cannot
                // overflow an int.
                values.put("mTime", DataUtils.dateFormats(new Date(System.currentTimeMillis() + DAYS[i] * (long) DataUtils._24HOURS_DELAYED)));
                // New tasks start with mGone "1"; GameListDaysFragment sets it to "0" after the
                // replay.
                values.put("mGone", "1");
                db.insert(TABLES[i], null, values);
            }
            cursor.close();
            db.close();
        }
    }

    /**
     * 打开游戏 (未安装时去下载), 由MyAppService计时; 达到试玩时长后上报一次并回调done
     * @return 游戏已打开
     */
    static boolean startPlay(Context context, String adId, final String pkgName, String downloadUrl, int time, final Runnable done) {
        // The click is reported to both listener managers before it is known whether the game is
        // installed.
        ReportListenerManage.getInstance().onAdClick(adId);
        DownloadListenerManage.getInstance().onAdClick("app", adId);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        // No launch intent means the package is not installed, so the download is reported and
        // downloadUrl is opened. Returning false tells the caller that no session was started.
        if (launch == null) {
            ReportListenerManage.getInstance().onDown(adId);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when context is not an Activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return false;
        }
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // Binding and unbinding use the application context, so the connection outlives the
        // fragment that started it.
        final Context app = context.getApplicationContext();
        final ListenTask task = new ListenTask();
        task.setUnixTime(System.currentTimeMillis());
        task.setApkFileName(pkgName);
        // The StyleAdEntity is matched by unique key; if several match, the last one wins, and a
        // null list or no match leaves none set.
        List<StyleAdEntity> ads = AdEntityManage.getInstance().getMyStyleAdEntity();
        if (ads != null) {
            for (StyleAdEntity ad : ads) {
                if (ad.mUniqueKey.equals(adId)) task.setStyleAdEntity(ad);
            }
        }
        // Only one session is timed at a time. An earlier session that never reported is unbound
        // here, and its GameTimeListener callback is replaced below, so it can no longer report.
        if (listenTask != null) {
            app.unbindService(listenConn);//上一次试玩未上报, 先解绑
        }
        listenTask = task;
        final ServiceConnection conn = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((MyAppService.MyAppBinder) service).getService().showMyInfo(time, pkgName, this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        listenConn = conn;
        // activityTime carries the same time value given to showMyInfo; BIND_AUTO_CREATE starts
        // the service if it is not already running.
        app.bindService(new Intent(app, MyAppService.class).putExtra("activityTime", time), conn, Context.BIND_AUTO_CREATE);
        // GameTimeListener holds a single listener, so this replaces the callback of any earlier
        // session.
        GameTimeListener.getInstance().setListener(new GameTimeListener.TimeListener() {
            @Override
            public void listener(int t) {
                // sendTime may arrive on any thread; posting to the main looper runs the check and
                // reset of the static fields on the main thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // This identity check makes the report happen once per session: a repeated
                        // sendTime, or one arriving after a newer session replaced this one, finds
                        // listenTask changed and returns.
                        if (listenTask != task) {
                            return;//已上报
                        }
                        // listenTask is cleared before unbinding so that the next startPlay does
                        // not unbind this connection a second time.
                        listenTask = null;
                        app.unbindService(conn);
                        ReportListenerManage.getInstance().onAppActive(pkgName);
                        DownloadListenerManage.getInstance().onPlayed("app");
                        // done is null for first plays from this fragment; for replays from
                        // GameListDaysFragment it marks the day-table row as done.
                        if (done != null) {
                            done.run();
                        }
                    }
                });
            }
        });
        // true means the game was launched and timing has begun.
        return true;
    }
}
