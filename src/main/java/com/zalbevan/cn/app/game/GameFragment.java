/*
 * Shows a screen whose start button opens a game list activity. Each click fetches game ads from
 * the ad manager singleton and registers the raw list with AdEntityManage. It then copies six
 * fields of each ad into a new list item. Finally it starts GameDayActivity with that list and the
 * parsed setting info as extras.
 */
package com.zalbevan.cn.app.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.tmsecure.dksdk.Bean.StyleAdEntityList;
import com.tencent.tmsecure.dksdk.ad.gameday.GameDayActivity;
import com.tencent.tmsecure.dksdk.util.AdEntityManage;
import com.tencent.tmsecure.dksdk.util.DataParseComm;
import com.tencent.tmsecure.dksdk.util.TxAdManage;
import com.tmsdk.module.ad.AdManager;
import com.tmsdk.module.ad.StyleAdEntity;
import com.zalbevan.cn.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏: 打开试玩任务列表
 */
public class GameFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_game, container, false);
        view.findViewById(R.id.tv_game_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGameList();
            }
        });
        return view;
    }

    /**
     * getGameAds and getSettingInfo are called again on every click rather than being kept from an
     * earlier one.
     */
    private void openGameList() {
        AdManager adManager = TxAdManage.getInstance().getAdManager();
        List<StyleAdEntity> ads = adManager.getGameAds();
        AdEntityManage.getInstance().setMyStyleAdEntity(ads);
        ArrayList<StyleAdEntityList> list = new ArrayList<>();
        // Each ad becomes one item with the same unique key, titles, icon URL, download URL and
        // package name; an empty ads list still starts the activity, with an empty list.
        for (StyleAdEntity ad : ads) {
            StyleAdEntityList item = new StyleAdEntityList();
            item.mUniqueKey = ad.mUniqueKey;
            item.mMainTitle = ad.mMainTitle;
            item.mSubTitle = ad.mSubTitle;
            item.mIconUrl = ad.mIconUrl;
            item.mDownloadUrl = ad.mDownloadUrl;
            item.mPkgName = ad.mPkgName;
            list.add(item);
        }
        Intent intent = new Intent(getActivity(), GameDayActivity.class);
        intent.putExtra("setInfo", DataParseComm.parseSetInfo(adManager.getSettingInfo()));
        // The coin amount and time extras are fixed values here, not taken from the ads.
        intent.putExtra("mShowCoin", "0.0");
        intent.putExtra("mSwtime", 0);
        intent.putExtra("list", list);
        startActivity(intent);
    }
}
