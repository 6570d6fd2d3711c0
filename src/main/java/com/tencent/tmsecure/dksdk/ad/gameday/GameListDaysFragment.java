/*
 * Shows the replay tasks that GameListFragment recorded. On every resume it reads the three day
 * tables and builds one flat list: for each table, a header row followed by the rows now due. That
 * list goes to GameListDayFragmentAdp. Tapping a row in the next-day, three-day or seven-day
 * column calls play with that table's index, which starts the game through
 * GameListFragment.startPlay. Once the play time is reached, the row's mGone is set to "0" and the
 * list is reloaded. The data list is shared with the adapter, so it is cleared and refilled in
 * place.
 */
package com.tencent.tmsecure.dksdk.ad.gameday;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.Bean.GameDayOneStyleAdEntity;
import com.tencent.tmsecure.dksdk.R;
import com.tencent.tmsecure.dksdk.util.DataUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 留存任务: 试玩过的游戏在第1、3、7天再玩一次
 */
public class GameListDaysFragment extends Fragment {
    /**
     * Header titles (next-day, three-day and seven-day tasks), indexed the same way as
     * GameListFragment.TABLES.
     */
    private static final String[] HEADS = {"次日任务", "三日任务", "七日任务"};

    /**
     * The adapter was built on this list, and loadData refills it in place before notifying;
     * assigning a new list would leave the adapter showing the old one.
     */
    private List<GameDayOneStyleAdEntity> data = new ArrayList<>();
    private GameListDayFragmentAdp adp;
    /**
     * Value of the mSwtime argument, passed to the adapter and used as the play time for every
     * startPlay from this screen.
     */
    private int mSwtime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_gamelist_days, container, false);
        Bundle bundle = getArguments();
        // getArguments() is used without a null check, so this fragment must be created with a
        // Bundle of arguments.
        mSwtime = bundle.getInt("mSwtime");
        String coin = bundle.getString("mShowCoin");
        // A missing or empty mShowCoin becomes 0 and "2.5" becomes 2.5f; a non-numeric value
        // throws NumberFormatException from Float.parseFloat.
        adp = new GameListDayFragmentAdp(getContext(), data, mSwtime,
                TextUtils.isEmpty(coin) ? 0 : Float.parseFloat(coin), bundle.getString("coinName"));
        adp.setOnItemOnClickListenter(new GameListDayFragmentAdp.OnItemOnClickListenter() {
            @Override
            public void OnClickListenters(int position) {
                // position indexes the flat data list, headers included, so the adapter must
                // report positions within that same list.
                GameDayOneStyleAdEntity e = data.get(position);
                // Index 0 selects the next-day table; the three-day and seven-day listeners below
                // pass 1 and 2 and read that day's own package and URL fields.
                play(0, e.mUniqueKey, e.getmPkgName(), e.getmDownloadUrl());
            }
        });
        adp.setThreeOnItemOnClickListenter(new GameListDayFragmentAdp.OnItemThreeOnClickListenter() {
            @Override
            public void OnThreeClickListenters(int position) {
                GameDayOneStyleAdEntity e = data.get(position);
                play(1, e.mUniqueKey, e.getmThreePkgName(), e.getmThreeDownloadUrl());
            }
        });
        adp.setSevenOnItemOnClickListenter(new GameListDayFragmentAdp.OnItemSevenOnClickListenter() {
            @Override
            public void OnSevenClickListenters(int position) {
                GameDayOneStyleAdEntity e = data.get(position);
                play(2, e.mUniqueKey, e.getmSevenPkgName(), e.getmSevenDownloadUrl());
            }
        });
        ((ListView) view.findViewById(R.id.game_days_list)).setAdapter(adp);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume picks up tasks that fell due in the meantime and rows completed
        // while the game was in front.
        loadData();
    }

    private void play(final int index, final String key, String pkgName, String downloadUrl) {
        // The application context is taken now because the completion callback can run after this
        // fragment is detached, when getContext() returns null.
        final Context app = getContext().getApplicationContext();
        GameListFragment.startPlay(getContext(), key, pkgName, downloadUrl, mSwtime, new Runnable() {
            @Override
            public void run() {
                //留存任务完成
                SQLiteDatabase db = GameListFragment.dayHelper(app, index).getWritableDatabase();
                ContentValues values = new ContentValues();
                // "0" marks the task done; saveDays inserts new rows with "1".
                values.put("mGone", "0");
                db.update(GameListFragment.TABLES[index], values, "mUniqueKey=?", new String[]{key});
                db.close();
                // The row is updated either way, but the reload needs a context and a live
                // adapter, so it is skipped once the fragment is no longer attached.
                if (isAdded()) {
                    loadData();
                }
            }
        });
    }

    /** 读出到期的留存任务 (过期和已完成的由适配器隐藏) */
    private void loadData() {
        data.clear();
        String today = DataUtils.getNowLoString();
        for (int i = 0; i < GameListFragment.TABLES.length; i++) {
            GameDayOneStyleAdEntity head = new GameDayOneStyleAdEntity();
            // Layout types pair up per table as header i*2 and rows i*2+1: next-day gives 0 and 1,
            // three-day 2 and 3, seven-day 4 and 5.
            head.setmLayoutType(i * 2);
            head.setmTime(HEADS[i]);
            // The title is copied into all three time fields so that it is present in whichever
            // day's field the adapter reads for this header.
            head.setmThreeTime(HEADS[i]);
            head.setmSevenTime(HEADS[i]);
            data.add(head);
            SQLiteDatabase db = GameListFragment.dayHelper(getContext(), i).getReadableDatabase();
            // Only rows whose mTime is at or before today's DataUtils.getNowLoString() value are
            // returned, ordered by id.
            Cursor c = db.query(GameListFragment.TABLES[i], null, "mTime<=?", new String[]{today}, null, null, "id");
            while (c.moveToNext()) {
                GameDayOneStyleAdEntity e = new GameDayOneStyleAdEntity();
                e.setmLayoutType(i * 2 + 1);
                e.mUniqueKey = c.getString(c.getColumnIndex("mUniqueKey"));
                String icon = c.getString(c.getColumnIndex("mIconUrl"));
                String main = c.getString(c.getColumnIndex("mMainTitle"));
                String sub = c.getString(c.getColumnIndex("mSubTitle"));
                String time = c.getString(c.getColumnIndex("mTime"));
                String gone = c.getString(c.getColumnIndex("mGone"));
                String pkg = c.getString(c.getColumnIndex("mPkgName"));
                String url = c.getString(c.getColumnIndex("mDownloadUrl"));
                // Each table fills a different field group of the shared entity type (plain names
                // for next-day, Three for three-day, Seven for seven-day), and the click listeners
                // read the matching group back.
                if (i == 0) {
                    e.setmIconUrl(icon);
                    e.setmMainTitle(main);
                    e.setmSubTitle(sub);
                    e.setmTime(time);
                    e.setmOneGone(gone);
                    e.setmPkgName(pkg);
                    e.setmDownloadUrl(url);
                } else if (i == 1) {
                    e.setmThreeIconUrl(icon);
                    e.setmThreeMainTitle(main);
                    e.setmThreeSubTitle(sub);
                    e.setmThreeTime(time);
                    e.setmThreeGone(gone);
                    e.setmThreePkgName(pkg);
                    e.setmThreeDownloadUrl(url);
                } else {
                    e.setmSevenIconUrl(icon);
                    e.setmSevenMainTitle(main);
                    e.setmSevenSubTitle(sub);
                    e.setmSevenTime(time);
                    e.setmSevenGone(gone);
                    e.setmSevenPkgName(pkg);
                    e.setmSevenDownloadUrl(url);
                }
                data.add(e);
            }
            // Cursor and database are closed for each table because every dayHelper call opens a
            // fresh helper.
            c.close();
            db.close();
        }
        // A single notify after all three tables are read redraws the list once.
        adp.notifyDataSetChanged();
    }
}
